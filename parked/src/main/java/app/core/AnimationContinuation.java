/*
 * Resumption state for DecayAnimator.animate. invokeSuspend saves the result, sets the sign bit of
 * label and re-enters animate with null, 0 and this object.
 */
package app.core;

public final class AnimationContinuation extends Continuation2 {

    public Object result;
    public int label;
    public final DecayAnimator owner;

    public AnimationContinuation(
            DecayAnimator decayAnimator, Continuation2 continuation) {
        super(continuation);
        this.owner = decayAnimator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.animate(null, 0.0f, this);
    }
}
