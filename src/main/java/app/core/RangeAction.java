/*
 * Zero-argument action over a shared float-range state: cases 0, 1 and 2 write a fixed preset (0
 * to 85, 0 to 50, 50 to 85) into the state and then pass the same bounds to the two-argument
 * callback, while any other index leaves the state alone and reports its current bounds. Because
 * the state is written before the callback runs, the callback can already read the new range from
 * it.
 */
package app.core;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

/**
 * Applies a preset range (or reports the current one) to the state and the callback.
 */
public final class RangeAction implements Function0 {
    public final int caseIndex;
    public final Function2 rangeCallback;
    public final MutableState rangeState;

    /**
     * The state must hold a ClosedFloatingPointRange<Float>; the default case casts its value and
     * fails with ClassCastException otherwise.
     */
    public RangeAction(Function2 rangeCallback, MutableState rangeState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.rangeCallback = rangeCallback;
        this.rangeState = rangeState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                ClosedFloatingPointRange<Float> preset = RangesKt.rangeTo(0.0f, 85.0f);
                this.rangeState.setValue(preset);
                Float from = Float.valueOf(0.0f);
                Float to = Float.valueOf(85.0f);
                this.rangeCallback.invoke(from, to);
                return Unit.INSTANCE;
            case 1:
                ClosedFloatingPointRange<Float> preset2 = RangesKt.rangeTo(0.0f, 50.0f);
                this.rangeState.setValue(preset2);
                Float from2 = Float.valueOf(0.0f);
                Float to2 = Float.valueOf(50.0f);
                this.rangeCallback.invoke(from2, to2);
                return Unit.INSTANCE;
            case 2:
                ClosedFloatingPointRange<Float> preset3 = RangesKt.rangeTo(50.0f, 85.0f);
                this.rangeState.setValue(preset3);
                Float from3 = Float.valueOf(50.0f);
                Float to3 = Float.valueOf(85.0f);
                this.rangeCallback.invoke(from3, to3);
                return Unit.INSTANCE;
            default:
                // Reads the state once per bound; for a 10 to 70 range the callback receives 10.0
                // and 70.0.
                Float currentFrom = Float.valueOf(((ClosedFloatingPointRange<Float>) this.rangeState.getValue()).getStart());
                Float currentTo = Float.valueOf(((ClosedFloatingPointRange<Float>) this.rangeState.getValue()).getEndInclusive());
                this.rangeCallback.invoke(currentFrom, currentTo);
                return Unit.INSTANCE;
        }
    }
}
