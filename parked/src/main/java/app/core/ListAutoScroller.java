/*
 * Turns a finger held near the edge of a list into automatic scrolling. `onTouch` takes each down
 * or move position and gets one velocity per axis from `targetVelocity`, which uses
 * `edgeStrength`. It writes both values into `scroller`. If `canScroll` finds the list can still
 * move in the vertical direction, it starts `scrollRunnable`, immediately or after
 * `activationDelay`. Up and cancel events go to `requestStop`. The flags `animating`, `needsReset`
 * and `alreadyDelayed` are shared state: `onTouch` sets them and `requestStop` and `edgeStrength`
 * read them, so their order of updates matters.
 */
package app.core;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import java.lang.reflect.Field;

import app.core.Dh0;
import app.core.ms;
import app.core.n3;
import app.core.n9;

public final class ListAutoScroller implements View.OnTouchListener {

    /**
     * Read once, when the class loads, and used as the default `activationDelay`.
     */
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    public boolean enabled;
    public boolean alreadyDelayed;
    public boolean needsReset;
    public boolean needsCancel;
    public boolean animating;
    public final n9 scroller;
    public n3 scrollRunnable;
    public final AccelerateInterpolator edgeInterpolator;
    public final float[] relativeEdges;
    public final float[] maximumEdges;
    public final float[] relativeVelocity;
    public final float[] minimumVelocity;
    public final float[] maximumVelocity;
    public final ListView target;
    public final ms listView;
    public final int edgeType;
    public final int activationDelay;

    /**
     * `target` and `listView` end up holding the same view object. Velocity limits scale with
     * screen density. At density 2.0 the maximum is 3150 / 1000 = 3.15 and the minimum is 630 /
     * 1000 = 0.63 on both axes.
     */
    public ListAutoScroller(ms view) {
        n9 clampedScroller = new n9();
        clampedScroller.e = Long.MIN_VALUE;
        clampedScroller.g = -1L;
        clampedScroller.f = 0L;
        scroller = clampedScroller;
        edgeInterpolator = new AccelerateInterpolator();
        relativeEdges = new float[]{0.0f, 0.0f};
        maximumEdges = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        relativeVelocity = new float[]{0.0f, 0.0f};
        minimumVelocity = new float[]{0.0f, 0.0f};
        maximumVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        target = view;
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds the density-scaled value to the nearest whole
        // number, and that number is then divided by 1000.
        float maxVelocityValue = ((int) ((1575.0f * density) + 0.5f)) / 1000.0f;
        maximumVelocity[0] = maxVelocityValue;
        maximumVelocity[1] = maxVelocityValue;
        float minVelocityValue = ((int) ((density * 315.0f) + 0.5f)) / 1000.0f;
        minimumVelocity[0] = minVelocityValue;
        minimumVelocity[1] = minVelocityValue;
        // With `edgeType` fixed at 1, `edgeStrength` always takes its type-0/1 branch, including
        // the "outside the view while animating" case.
        edgeType = 1;
        maximumEdges[0] = Float.MAX_VALUE;
        maximumEdges[1] = Float.MAX_VALUE;
        // Each edge zone spans 20% of the view's size on that axis; `maximumEdges` stays
        // unbounded, so this fraction alone sets the zone size.
        relativeEdges[0] = 0.2f;
        relativeEdges[1] = 0.2f;
        relativeVelocity[0] = 0.001f;
        relativeVelocity[1] = 0.001f;
        activationDelay = TAP_TIMEOUT;
        scroller.a = 500;
        scroller.b = 500;
        listView = view;
    }

    /**
     * Checks `max` before `min`, so if `min` is greater than `max` a value above `max` returns
     * `max`. A NaN value fails both tests and comes back unchanged.
     */
    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    /**
     * Returns a signed velocity: negative near the leading edge (left or top), positive near the
     * trailing edge, 0 in the middle. Example: height 1000, y = 50, target height 1000, density 2.
     * The edge is 200, leading strength is 1 - 50/200 = 0.75 and trailing strength is 0, so
     * `value` is -0.75. The interpolator gives -0.5625, and 0.5625 × (0.001 × 1000) = 0.5625 is
     * clamped up to the minimum 0.63, so the result is -0.63.
     */
    public final float targetVelocity(int direction, float coordinate, float srcSize, float dstSize) {
        float edgeSize = clamp(relativeEdges[direction] * srcSize, 0.0f, maximumEdges[direction]);
        float leadingStrength = edgeStrength(coordinate, edgeSize);
        // Trailing minus leading: when both zones overlap on a small view, the two strengths
        // partly cancel.
        float value = edgeStrength(srcSize - coordinate, edgeSize) - leadingStrength;
        float interpolated;
        if (value < 0.0f) {
            interpolated = clamp(-this.edgeInterpolator.getInterpolation(-value), -1.0f, 1.0f);
        } else if (!(value > 0.0f)) {
            interpolated = 0.0f;
        } else {
            interpolated = clamp(this.edgeInterpolator.getInterpolation(value), -1.0f, 1.0f);
        }
        // A zero result skips the minimum-velocity clamp; otherwise even the faintest edge contact
        // would be raised to `minimumVelocity`.
        if (interpolated == 0.0f) {
            return 0.0f;
        }
        float velocityFactor = this.relativeVelocity[direction];
        float minVelocity = this.minimumVelocity[direction];
        float maxVelocity = this.maximumVelocity[direction];
        float velocity = velocityFactor * dstSize;
        if (interpolated > 0.0f) {
            return clamp(interpolated * velocity, minVelocity, maxVelocity);
        }
        return -clamp((-interpolated) * velocity, minVelocity, maxVelocity);
    }

    /**
     * Returns a strength from 0 to 1 for a distance `current` from one edge, given a zone width
     * `leading`. A zero-width zone always gives 0. Inside the zone, strength falls linearly: at
     * `current` = 0 it is 1, at half the zone it is 0.5. Type 2 instead grows with distance past
     * the edge.
     */
    public final float edgeStrength(float current, float leading) {
        if (leading == 0.0f) {
            return 0.0f;
        }
        int type = edgeType;
        if (type != 0 && type != 1) {
            if (type == 2 && current < 0.0f) {
                return current / (-leading);
            }
        } else if (current < leading) {
            if (current >= 0.0f) {
                return 1.0f - (current / leading);
            }
            // A negative distance means the finger has left the view. Full strength is kept there
            // only once scrolling has started, so a drag that begins outside the view does not
            // start it.
            if (animating && type == 1) {
                return 1.0f;
            }
        }
        return 0.0f;
    }

    /**
     * If `needsReset` is set, only `animating` is cleared. Otherwise it records the time since
     * `scroller.e` into `scroller`, clamped to the range [0, `scroller.b`]. With `b` = 500, an
     * elapsed 720 is stored as 500, and a negative elapsed time is stored as 0 because of the
     * initial value.
     */
    public final void requestStop() {
        int rampDownElapsed = 0;
        if (this.needsReset) {
            this.animating = false;
        } else {
            n9 scroller = this.scroller;
            long now = AnimationUtils.currentAnimationTimeMillis();
            int elapsed = (int) (now - scroller.e);
            int rampDownDuration = scroller.b;
            if (elapsed > rampDownDuration) {
                rampDownElapsed = rampDownDuration;
            } else if (elapsed >= 0) {
                rampDownElapsed = elapsed;
            }
            scroller.i = rampDownElapsed;
            scroller.h = scroller.a(now);
            scroller.g = now;
        }
    }

    /**
     * Only the vertical velocity is tested: horizontal movement alone never lets scrolling start.
     */
    public final boolean canScroll() {
        n9 scroller = this.scroller;
        float velocityY = scroller.d;
        // A zero velocity gives 0/0 = NaN, and the int cast turns NaN into 0, so the `direction ==
        // 0` test also covers the case with no vertical movement.
        int direction = (int) (velocityY / Math.abs(velocityY));
        Math.abs(scroller.c);
        if (direction == 0) {
            return false;
        }
        ms list = listView;
        int count = list.getCount();
        // Checked before any `getChildAt` call; an empty list would have no child to read.
        if (count == 0) {
            return false;
        }
        int childCount = list.getChildCount();
        int firstVisiblePosition = list.getFirstVisiblePosition();
        if (direction > 0) {
            // Downward is blocked only when the last item is attached and its bottom is already
            // within the list's height.
            if (firstVisiblePosition + childCount >= count && list.getChildAt(childCount - 1).getBottom() <= list.getHeight()) {
                return false;
            }
        } else if (firstVisiblePosition <= 0 && list.getChildAt(0).getTop() >= 0) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (!enabled) {
            return false;
        }
        int actionMasked = motionEvent.getActionMasked();
        // Masked actions 0, 1, 2 and 3 are `MotionEvent` down, up, move and cancel. Up and cancel
        // stop scrolling, other actions are ignored, and only down and move reach the velocity
        // code.
        if (actionMasked != 0) {
            if (actionMasked == 1) {
                requestStop();
                return false;
            }
            if (actionMasked != 2) {
                if (actionMasked != 3) {
                    return false;
                }
                requestStop();
                return false;
            }
        } else {
            // A new gesture clears `alreadyDelayed`, so its first start waits for the tap timeout
            // again.
            this.needsCancel = true;
            this.alreadyDelayed = false;
        }
        // Position and zone size come from the touched view, while the velocity base comes from
        // `target`'s size.
        float velocityX = targetVelocity(0, motionEvent.getX(), view.getWidth(), this.target.getWidth());
        float velocityY = targetVelocity(1, motionEvent.getY(), view.getHeight(), this.target.getHeight());
        n9 scroller = this.scroller;
        scroller.c = velocityX;
        scroller.d = velocityY;
        // Starts scrolling only on the first qualifying event; while `animating` stays true, later
        // events just update the velocities in `scroller`.
        if (!this.animating && canScroll()) {
            // The runnable is created lazily and then reused for every later start.
            if (this.scrollRunnable == null) {
                this.scrollRunnable = new n3(1, this);
            }
            this.animating = true;
            this.needsReset = true;
            int delay = this.activationDelay;
            // Within one gesture only the first start is delayed. After that `alreadyDelayed` is
            // true, and the runnable runs immediately; it also runs immediately whenever the delay
            // is 0.
            if (!this.alreadyDelayed && delay > 0) {
                n3 runnable = this.scrollRunnable;
                Field field = Dh0.a;
                this.target.postOnAnimationDelayed(runnable, delay);
            } else {
                this.scrollRunnable.run();
            }
            this.alreadyDelayed = true;
        }
        return false;
    }
}
