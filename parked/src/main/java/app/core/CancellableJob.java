/*
 * Contract for a job that extends xl with a lifecycle: it can be started, cancelled with a
 * CancellationException, queried for completion or cancellation, awaited through a continuation,
 * and observed through completion handlers and attached children.
 */
package app.core;

import java.util.concurrent.CancellationException;

import app.core.RD;
import app.core.Rq;
import app.core.Uk;
import app.core.dg;
import app.core.f3;
import app.core.ty;
import app.core.xl;

public interface CancellableJob extends xl {
    dg attachChild(RD child);

    void cancel(CancellationException cancellationException);

    Rq invokeOnCompletion(ty handler);

    Rq invokeOnCompletionWithFlags(boolean z, boolean z2, f3 handler);

    boolean isCompleted();

    Object awaitResult(Uk continuation);

    CancellationException getCancellationException();

    boolean isCancelled();

    boolean start();
}
