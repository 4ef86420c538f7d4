/*
 * Measure policy built from a computed size: measure turns the incoming height into that size with
 * roundToPx when mode is 1 and with intrinsicSize otherwise. It builds constraints from 0,
 * Integer.MAX_VALUE and the size used twice. The intrinsic height queries apply the same rule to
 * their argument, and isFlagged reports throwOnInfiniteHeightConstraint.
 */
package app.core;

public final class HeightMeasurePolicy extends MeasurePolicyBase {
    public int mode;
    public boolean throwOnInfiniteHeightConstraint;

    @Override // app.core.MeasurePolicyBase
    public final long measure(DelayScheduler delayScheduler, long j) {
        int iIntrinsicSize = this.mode == 1 ? delayScheduler.roundToPx(ConstraintsUtils.heightOf(j)) : delayScheduler.intrinsicSize(ConstraintsUtils.heightOf(j));
        // A negative size is clamped to 0, so -3 becomes 0 and the constraints are built from 0,
        // Integer.MAX_VALUE, 0 and 0.
        if (iIntrinsicSize < 0) {
            iIntrinsicSize = 0;
        }
        if (iIntrinsicSize < 0) {
            RememberHolder.throwError("height(" + iIntrinsicSize + ") must be >= 0");
            throw null;
        }
        return ConstraintUtils.createConstraints(0, Integer.MAX_VALUE, iIntrinsicSize, iIntrinsicSize);
    }

    @Override // app.core.MeasurePolicyBase
    public final boolean isFlagged() {
        return this.throwOnInfiniteHeightConstraint;
    }

    @Override // app.core.MeasurePolicyBase
    public final int minIntrinsicHeight(IntrinsicScope intrinsicScope, DelayScheduler delayScheduler, int i) {
        return this.mode == 1 ? delayScheduler.roundToPx(i) : delayScheduler.intrinsicSize(i);
    }

    @Override // app.core.MeasurePolicyBase
    public final int maxIntrinsicHeight(IntrinsicScope intrinsicScope, DelayScheduler delayScheduler, int i) {
        return this.mode == 1 ? delayScheduler.roundToPx(i) : delayScheduler.intrinsicSize(i);
    }

    public HeightMeasurePolicy(int i) {
        super(i);
    }
}
