/*
 * Pairs an AtomicReference notifier, initially null, with a Completion obtained from xw.g().
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class CompletionHolder {
    public final AtomicReference notifier = new AtomicReference(null);
    public final Completion callback = xw.g();
}
