/*
 * Wraps an ErrorCallback so that it runs at most once per handler, even when several threads call
 * invokeOnce at the same time. A volatile int flag, changed only by compare-and-set, guards the
 * call.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumeOnceHandler extends ResumeHandlerBase {
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ResumeOnceHandler.class, "_invoked$volatile");

    // Updated only through INVOKED_UPDATER, which finds it by name.
    private volatile int _invoked$volatile;

    public final ErrorCallback handler;

    public ResumeOnceHandler(ErrorCallback handler) {
        this.handler = handler;
    }

    @Override
    public final boolean isTerminal() {
        return true;
    }

    @Override
    public final void invokeOnce(Throwable th) {
        // Only the first caller wins the swap from 0 to 1. Every later call, from any thread,
        // skips the callback.
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            this.handler.invoke(th);
        }
    }
}
