/*
 * Holds the result and label for a suspended call that is resumed through owner.resume.
 */
package app.core;

public final class ContinuationWrapper extends Continuation4 {
    public ContinuationHolder continuation;
    public Object result;
    public int label;

    public final ContinuationOwner owner;

    public ContinuationWrapper(ContinuationOwner continuationOwner, Continuation4 continuation4) {
        super(continuation4);
        this.owner = continuationOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks this object as being resumed, so owner.resume can
        // tell it apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(0L, this);
    }
}
