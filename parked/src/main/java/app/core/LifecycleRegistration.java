/*
 * Binds a saved-state entry to a lifecycle. attachTo registers the entry's value under key in the
 * registry and starts observing the lifecycle. On ON_DESTROY it clears isAttached and removes
 * itself as an observer, after which it can be attached again.
 */
package app.core;

import java.io.Closeable;

public final class LifecycleRegistration implements StateChangeObserver, Closeable {
    public boolean isAttached;
    public final String key;
    public final SavedStateEntry savedState;

    public LifecycleRegistration(String key, SavedStateEntry savedState) {
        this.key = key;
        this.savedState = savedState;
    }

    @Override
    public final void close() {
    }

    /**
     * Both parameters are checked before any state changes, so a failed check leaves isAttached
     * false and nothing registered.
     */
    public final void attachTo(LifecycleHandle lifecycle, StateRegistry registry) {
        CoreUtils.checkParam(registry, "registry");
        CoreUtils.checkParam(lifecycle, "lifecycle");
        // A second attach before ON_DESTROY throws instead of registering the key twice.
        if (!this.isAttached) {
            this.isAttached = true;
            lifecycle.addObserver(this);
            SavedStateEntry entry = this.savedState;
            registry.register(this.key, entry.value);
            return;
        }
        throw new IllegalStateException("Already attached to lifecycleOwner");
    }

    @Override
    public final void onStateChanged(StateSource stateSource, LifecycleStep step) {
        // Other lifecycle steps are ignored; only destruction detaches.
        if (step == LifecycleStep.ON_DESTROY) {
            this.isAttached = false;
            stateSource.getState().removeObserver(this);
        }
    }
}
