/*
 * Sends coroutine blocks to the shared default scheduler with true as its second flag; yields
 * differ only in the third flag. Parallelism at or above the scheduler's maximum pool size returns
 * this dispatcher, or a named wrapper, rather than a limited one.
 */
package app.core;

public final class IoDispatcher extends CoroutineDispatcher {

    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        Dispatcher.DEFAULT.scheduler.dispatch(block, true, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        Dispatcher.DEFAULT.scheduler.dispatch(block, true, true);
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(String name, int parallelism) {
        Offset.checkParallelism(parallelism);
        if (parallelism >= SchedulerLimits.MAX_POOL_SIZE) {
            return name != null ? new NamedDispatcher(this, name) : this;
        }
        return super.limitedParallelism(name, parallelism);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
