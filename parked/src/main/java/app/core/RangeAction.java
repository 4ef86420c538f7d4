package app.core;

import app.core.Hg;
import app.core.eg0;
import app.core.pP;
import app.core.ry;
import app.core.vy;

/**
 * Applies a preset range (or reports the current one) to the state and the callback.
 */
public final class RangeAction implements ry {
    /**
     * Values 0, 1 and 2 apply the presets 0–85, 0–50 and 50–85. Any other value only reports the
     * current range.
     */
    public final int caseIndex;
    public final vy rangeCallback;
    public final pP rangeState;

    public RangeAction(vy rangeCallback, pP rangeState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.rangeCallback = rangeCallback;
        this.rangeState = rangeState;
    }

    @Override
    public final Object b() {
        switch (this.caseIndex) {
            case 0:
                // The state is set before the callback runs, so anything the callback reads from
                // rangeState already sees the new preset.
                Hg preset = new Hg(0.0f, 85.0f);
                this.rangeState.setValue(preset);
                Float from = Float.valueOf(0.0f);
                Float to = Float.valueOf(85.0f);
                this.rangeCallback.k(from, to);
                return eg0.a;
            case 1:
                Hg preset2 = new Hg(0.0f, 50.0f);
                this.rangeState.setValue(preset2);
                Float from2 = Float.valueOf(0.0f);
                Float to2 = Float.valueOf(50.0f);
                this.rangeCallback.k(from2, to2);
                return eg0.a;
            case 2:
                Hg preset3 = new Hg(50.0f, 85.0f);
                this.rangeState.setValue(preset3);
                Float from3 = Float.valueOf(50.0f);
                Float to3 = Float.valueOf(85.0f);
                this.rangeCallback.k(from3, to3);
                return eg0.a;
            default:
                // Nothing is written here. Both ends come from the state's value at call time.
                Float currentFrom = Float.valueOf(((Hg) this.rangeState.getValue()).a);
                Float currentTo = Float.valueOf(((Hg) this.rangeState.getValue()).b);
                this.rangeCallback.k(currentFrom, currentTo);
                return eg0.a;
        }
    }
}
