/*
 * Continuation for Dialog.awaitResult: invokeSuspend stores the result, sets the sign bit of
 * label, and calls awaitResult again with this object so the call can resume from label.
 */
package app.core;

public final class SuspendContinuation2 extends Continuation4 {
    public ContinuationState L$0;
    public Object result;
    public int label;

    public SuspendContinuation2(Continuation3 continuation3) {
        super(continuation3);
    }

    @Override // app.core.Continuation4
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Dialog.awaitResult(null, null, this);
    }
}
