package app.core;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The keyboard's Done action of a token field: drops the focus and hides the keyboard (which may be
 * absent). The kind tells the fields apart; every kind does the same.
 */
public final class KeyboardDoneHandler implements Function1 {
    public final FocusManager focusManager;
    public final SoftwareKeyboardController keyboard;
    public final int kind;

    public KeyboardDoneHandler(FocusManager focusManager, SoftwareKeyboardController keyboard, int kind) {
        this.focusManager = focusManager;
        this.keyboard = keyboard;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((KeyboardActionScope) obj, "$this$KeyboardActions");
        this.focusManager.clearFocus(false);
        if (this.keyboard != null) {
            this.keyboard.hide();
        }
        return Unit.INSTANCE;
    }
}
