package app.core;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Graphics-layer block of the theme toggle icon (ScreenComposables case 2), kind 3: turns the
 * icon by the animated angle held in the state.
 */
public final class ThemeToggle implements Function1 {
    public final int kind;
    public final State rotation;

    public ThemeToggle(int kind, State rotation) {
        this.kind = kind;
        this.rotation = rotation;
    }

    @Override
    public final Object invoke(Object obj) {
        ((GraphicsLayerScope) obj).setRotationZ(((Number) this.rotation.getValue()).floatValue());
        return Unit.INSTANCE;
    }
}
