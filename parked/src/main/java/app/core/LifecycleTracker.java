/*
 * Moves the stored stage to each transition's target stage and notifies the observer between the
 * two writes.
 */
package app.core;

public final class LifecycleTracker
{
    public LifecycleStage state;
    public TransitionObserver observer;
    
    public final void dispatchEvent(final LifecycleSource source, final LifecycleTransition transition) {
        final LifecycleStage target = transition.targetStage();
        final LifecycleStage current = this.state;
        CoreHelpers.requireNotNull(current, "state1");
        // While the observer runs, expose the lower of the two stages.
        this.state = ((target.compareTo(current) < 0) ? target : current);
        // observer must be set before the first call; if onStateChanged throws, state stays at the
        // lower stage.
        this.observer.onStateChanged(source, transition);
        this.state = target;
    }
}
