/*
 * Keeps a shared AtomicBoolean in step with whether the IME bit is set in the controllable insets
 * mask, updating it on every change callback.
 */
package app.core;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ControllableInsetsListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    /**
     * A flag supplied by the caller; this listener only writes to it.
     */
    public final AtomicBoolean imeVisible;

    public ControllableInsetsListener(AtomicBoolean atomicBoolean) {
        this.imeVisible = atomicBoolean;
    }

    /**
     * Called on each change of controllable insets.
     */
    @Override
    public final void onControllableInsetsChanged(WindowInsetsController windowInsetsController, int i) {
        // 8 is the IME insets type mask.
        this.imeVisible.set((i & 8) != 0);
    }
}
