package app.core;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A text field's onValueChange: stores the new text in the field's state. The kind tells the
 * fields of the integrations form apart; every kind stores the text the same way.
 */
public final class StateWriter implements Function1 {
    public final int kind;
    public final MutableState state;

    public StateWriter(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        String newText = (String) obj;
        Intrinsics.checkNotNullParameter(newText, "it");
        this.state.setValue(newText);
        return Unit.INSTANCE;
    }
}
