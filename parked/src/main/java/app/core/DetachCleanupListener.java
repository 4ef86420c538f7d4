/*
 * Releases a target once, when the watched view leaves its window.
 */
package app.core;

import android.view.View;

public final class DetachCleanupListener implements View.OnAttachStateChangeListener {
    public final View view;
    public final ReleaseTarget cleanupTarget;

    public DetachCleanupListener(View view, ReleaseTarget cleanupTarget) {
        this.view = view;
        this.cleanupTarget = cleanupTarget;
    }

    @Override
    public final void onViewAttachedToWindow(View plotArea) {
    }

    @Override
    public final void onViewDetachedFromWindow(View event) {
        // Unregistering before the release means a later attach and detach of the same view cannot
        // trigger a second release.
        this.view.removeOnAttachStateChangeListener(this);
        cleanupTarget.release();
    }
}
