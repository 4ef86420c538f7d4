/*
 * Draws a button's label from a State holding a LoadState: while inProgress is true it shows the
 * saving text, otherwise the save-settings text. Reading the State during composition ties the
 * label to it, so the label recomposes whenever the load state changes.
 */
package app.core;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * The branding form's save button label; while the profile is being saved it says so.
 */
public final class StateContent implements Function3 {
    public final int kind;
    public final State state;

    public StateContent(int kind, State state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Intrinsics.checkNotNullParameter((RowScope) obj, "$this$Button");
        Composer composer = (Composer) obj2;
        // When the changed flags show nothing new and the composer is skipping, the last drawn
        // label is kept as it is.
        if ((((Number) obj3).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String text = ((LoadState) this.state.getValue()).inProgress ? "Сохранение..." : "Сохранить настройки";
            TextKt.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
