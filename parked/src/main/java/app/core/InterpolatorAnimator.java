/*
 * Picks an animation backend by platform level. On API 30 and above it wraps a platform animation
 * created through NativeApi; below that it uses a legacy backend driven by the interpolator and
 * duration.
 */
package app.core;

import android.os.Build;
import android.view.animation.Interpolator;

public final class InterpolatorAnimator {
    public InterpolatorBackend backend;

    public InterpolatorAnimator(int i, Interpolator interpolator, long duration) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.backend = new V30InterpolatorBackend(NativeApi.createAnimation(i, interpolator, duration));
        } else {
            this.backend = new LegacyInterpolatorBackend(interpolator, duration);
        }
    }
}
