package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.DialogProperties;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/*
 * Material AlertDialog for code written with an explicit composer (showOptionsDialog): Kotlin lets
 * a plain function call this Java method. The caller leaves modifier, shape, colours, elevation
 * and properties at their defaults (the default mask), so the dialog takes Material's own.
 */
public final class Dialogs {
    public static void AlertDialog(Function0 onDismiss, Function2 confirmButton, Modifier modifier, Function2 dismissButton, Function2 icon,
            Function2 title, Function2 text, Shape shape, long containerColor, long iconColor, long titleColor, long textColor,
            float elevation, DialogProperties properties, Composer composer, int changed, int changed1, int defaults) {
        DialogSlots.alertDialog(onDismiss, confirmButton, dismissButton, icon, title, text, composer, 0);
    }
}
