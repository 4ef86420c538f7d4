/*
 * Wraps an existing continuation (kind 1) together with the job it awaits, and picks the exception
 * a waiter receives once that job ends.
 */
package app.core;

public final class AwaitContinuation extends Continuation2 {
    public final AwaitedJob job;

    public AwaitContinuation(Continuation data, AwaitedJob job) {
        super(1, data);
        this.job = job;
    }

    @Override // app.core.Continuation2
    public final String name() {
        return "AwaitContinuation";
    }

    @Override // app.core.Continuation2
    public final Throwable exceptionFrom(CoroutineJob job) {
        Throwable rootCause;
        AwaitedJob awaitedJob = this.job;
        Object state = CoroutineJob.STATE.get(awaitedJob);
        FinishingState finishing = state instanceof FinishingState ? (FinishingState) state : null;
        // Tries the finishing state's root cause first, then the cause of a failed state; if
        // neither exists, it falls back to the passed-in job's cancellation exception.
        return (finishing == null || (rootCause = finishing.getRootCause()) == null) ? state instanceof FailedState ? ((FailedState) state).cause : job.getCancellationException() : rootCause;
    }
}
