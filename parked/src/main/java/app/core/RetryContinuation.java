/*
 * Resumption state for SuspendContinuation.execute. invokeSuspend saves the result, sets the sign
 * bit of label and re-enters execute with this object, which lets execute tell a resumed call from
 * a fresh one.
 */
package app.core;

public final class RetryContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final SuspendContinuation owner;

    public RetryContinuation(SuspendContinuation suspendContinuation, Resumable continuation) {
        super(continuation);
        this.owner = suspendContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
