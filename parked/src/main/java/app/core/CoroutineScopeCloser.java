/*
 * Closing this cancels the job stored in the wrapped coroutine context, so the scope works with
 * try-with-resources.
 */
package app.core;

public final class CoroutineScopeCloser implements AutoCloseable, ContextScope {

    public final ContextMap coroutineContext;

    public CoroutineScopeCloser(ContextMap coroutineContext) {
        Checks.checkNotNullParameter(coroutineContext, "coroutineContext");
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final void close() {
        // With no entry under CommonValues.jobKey, close does nothing; otherwise the job is
        // cancelled with a null cause.
        CancellableJob cancellableJob = (CancellableJob) this.coroutineContext.get(CommonValues.jobKey);
        if (cancellableJob != null) {
            cancellableJob.cancel(null);
        }
    }

    @Override
    public final ContextMap getContext() {
        return this.coroutineContext;
    }
}
