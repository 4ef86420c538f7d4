/*
 * Adapts a TextInputJob to a three-argument suspend call that finishes the job.
 */
package app.core;

public final class SuspendActionRunner extends SuspendLambdaBase implements ComposableFunction3 {
    public final TextInputJob action;

    public SuspendActionRunner(TextInputJob textInputJob, ContinuationHandle continuation) {
        super(3, continuation);
        this.action = textInputJob;
    }

    @Override
    public final Object invoke(Object tracked, Object input, Object snapshot) {
        ContinuationHandle continuation = (ContinuationHandle) snapshot;
        // Only the third argument is used, as the continuation for a fresh runner; the first two
        // are ignored.
        SuspendActionRunner suspendActrunner = new SuspendActionRunner(this.action, continuation);
        UnitValue unit = UnitValue.INSTANCE;
        // invokeSuspend runs directly here, so the job is finished before invoke returns Unit.
        suspendActrunner.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object tracked) {
        SuspendMarker coroutinesingle = SuspendMarker.COROUTINE_SUSPENDED;
        // A failure result rethrows here, and in that case finish is not called.
        ResultChecks.throwOnFailure(tracked);
        this.action.finish(null);

        return UnitValue.INSTANCE;
    }
}
