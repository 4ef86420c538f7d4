/*
 * Ties a coroutine job to lifecycle events. The start event launches a LifecycleJob into
 * jobHolder, destroyChannel cancels and clears it, and ON_DESTROY sends e70.a to result.
 */
package app.core;

public final class LifecycleJobObserver implements LifecycleStateObserver {
    public final LifecycleEvent destroyChannel;
    public final Dispatcher dispatcher;
    public final JobHolder jobHolder;
    public final Continuation2 result;
    public final mi scope;
    public final LifecycleEvent startEvent;
    public final Completion stopEvent;

    public LifecycleJobObserver(LifecycleEvent lifecycleEvent, JobHolder jobHolder, mi scope, LifecycleEvent lifecycleEvent2, Continuation2 continuation2, Completion completion, Dispatcher dispatcher) {
        this.startEvent = lifecycleEvent;
        this.jobHolder = jobHolder;
        this.scope = scope;
        this.destroyChannel = lifecycleEvent2;
        this.result = continuation2;
        this.stopEvent = completion;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onStateChanged(StateSource stateSource, LifecycleEvent lifecycleEvent) {
        JobHolder jobHolder = this.jobHolder;
        // The start event returns at once, so it is never also handled as the cancelling or
        // destroy event.
        if (lifecycleEvent == this.startEvent) {
            jobHolder.job = Renderer2.launchJob(this.scope, null, null, new LifecycleJob(this.stopEvent, this.dispatcher, null), 3);
            return;
        }
        if (lifecycleEvent == this.destroyChannel) {
            Tag tag = (Tag) jobHolder.job;
            // The job may be absent, for example when destroyChannel arrives before any start; the
            // holder is cleared either way.
            if (tag != null) {
                tag.cancel(null);
            }
            jobHolder.job = null;
        }
        // This check runs after the cancel step, so when destroyChannel is ON_DESTROY the job is
        // cancelled before result is sent.
        if (lifecycleEvent == LifecycleEvent.ON_DESTROY) {
            this.result.send(e70.a);
        }
    }
}
