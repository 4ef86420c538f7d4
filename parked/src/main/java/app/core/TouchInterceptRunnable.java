/*
 * Runnable acting on a G0 owner's view g, with the path chosen by variant. Variant 0 asks g's
 * parent, if there is one, to stop intercepting touch events. Any other value calls owner.a();
 * then, only for an enabled view that is not long-clickable and when owner.c() is true, it does
 * the same, feeds g a cancel event and sets owner.j.
 */
package app.core;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import app.core.G0;

public final class TouchInterceptRunnable implements Runnable {
    public final int variant;
    public final G0 owner;

    public TouchInterceptRunnable(G0 longPressHelper, int i) {
        this.variant = i;
        this.owner = longPressHelper;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                G0 longPressHelper = this.owner;
                ViewParent parent = longPressHelper.g.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    return;
                }
                return;
            default:
                G0 longPressHelper2 = this.owner;
                longPressHelper2.a();
                View view = longPressHelper2.g;
                if (!view.isEnabled() || view.isLongClickable() || !longPressHelper2.c()) {
                    return;
                }
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // send a cancel event so the view drops its own touch handling
                long uptimeMillis = SystemClock.uptimeMillis();
                // Action 3 is MotionEvent.ACTION_CANCEL; the event is recycled right after use
                // because obtain takes it from a shared pool.
                MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                view.onTouchEvent(obtain);
                obtain.recycle();
                longPressHelper2.j = true;
                return;
        }
    }
}
