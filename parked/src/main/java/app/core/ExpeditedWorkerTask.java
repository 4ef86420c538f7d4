/*
 * Supplies foreground info for a Worker, or refuses, depending on kind.
 */
package app.core;

import androidx.work.Worker;

public final class ExpeditedWorkerTask extends Base implements Action {
    public final int kind;
    public final Worker worker;

    public ExpeditedWorkerTask(Worker worker, int kind) {
        super(0);
        this.kind = kind;
        this.worker = worker;
    }

    @Override
    public final Object invoke() {
        // Kind 0 always throws; every other kind returns the result of the worker's c() call.
        switch (kind) {
            case 0:
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
            default:
                return this.worker.c();
        }
    }
}
