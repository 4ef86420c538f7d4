/*
 * A zero-argument click callback that passes its stored mode to onModeSelected and returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Click of a purchase-cycles view chip (ScreenComposables case 4), kind 6: selects its mode. */
public final class ModeAction implements Function0 {
    public final Function1 onModeSelected;
    public final int kind;
    public final Object mode;

    public ModeAction(Function1 onModeSelected, int kind, Object mode) {
        this.onModeSelected = onModeSelected;
        this.kind = kind;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        // The mode is passed untyped, so onModeSelected must accept whatever type the creator
        // stored.
        this.onModeSelected.invoke(this.mode);
        return Unit.INSTANCE;
    }
}
