/*
 * On resume, records the result and calls CoroutineOwner.resume again with owner, two nulls and
 * itself as the continuation.
 */
package app.core;

public final class SuspendResultContinuation extends ContinuationBase {
    public CoroutineOwner outerContinuation;
    public InputSource coroutineContext;
    public Continuation2 completion;
    public Object result;
    public int label;
    public final CoroutineOwner owner;

    public SuspendResultContinuation(CoroutineOwner coroutineOwner, ContinuationBase completion) {
        super(completion);
        this.owner = coroutineOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit, so label 1 becomes -2147483647.
        label |= Integer.MIN_VALUE;
        return CoroutineOwner.resume(owner, null, null, this);
    }
}
