/*
 * Wraps an ObserverDelegate behind a weak reference, so registering this wrapper with an
 * InvalidationTracker does not by itself keep the delegate alive. It watches the delegate's own
 * tables and passes each invalidation on to the delegate while the delegate still exists.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.Set;

public final class WeakInvalidationObserver extends InvalidationObserver {
    public final InvalidationTracker tracker;
    /**
     * Weak link only, so this wrapper never keeps the delegate reachable on its own.
     */
    public final WeakReference delegateRef;

    public WeakInvalidationObserver(InvalidationTracker tracker, ObserverDelegate delegate) {
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        super(delegate.tables);
        this.tracker = tracker;
        this.delegateRef = new WeakReference(delegate);
    }

    // Forwards to the delegate, or unregisters itself once the delegate has been collected
    @Override
    public final void onInvalidated(Set tables) {
        Intrinsics.checkNotNullParameter(tables, "tables");
        // The referent is read back as an InvalidationObserver, so the stored delegate must be one
        // for this cast to succeed.
        InvalidationObserver observer = (InvalidationObserver) this.delegateRef.get();
        if (observer == null) {
            this.tracker.removeObserver(this);
        } else {
            observer.onInvalidated(tables);
        }
    }
}
