/*
 * Cancellation raised when a wait runs out; 500 gives "Timed out waiting for 500 ms". It skips
 * stack capture to make throwing cheap.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class WaitTimeoutException extends CancellationException {
    public WaitTimeoutException(long timeMillis) {
        super("Timed out waiting for " + timeMillis + " ms");
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(Dialog.EMPTY_STACK_TRACE);
        return this;
    }
}
