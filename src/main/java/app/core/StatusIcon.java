/*
 * Draws one icon: the check-circle image when connected is true, otherwise the settings image,
 * tinted with the packed colour through Icon.show and padded by Modifiers.padding with 8. Both
 * inputs are fixed at construction, so showing a new status needs a new instance.
 */
package app.core;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckCircleKt;
import androidx.compose.material.icons.filled.SettingsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The icon in the status card's badge: a check once the connection is confirmed, else settings,
 * in the badge's colour.
 */
public final class StatusIcon implements Function2 {
    public final long color;
    public final boolean connected;

    public StatusIcon(long color, boolean connected) {
        this.color = color;
        this.connected = connected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // With no changed inputs and a skipping composer, the icon is not drawn again.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Icon.show(this.connected ? CheckCircleKt.getCheckCircle(Icons.Filled.INSTANCE) : SettingsKt.getSettings(Icons.Filled.INSTANCE), null,
                    Modifiers.padding(Modifier.Companion, 8), this.color, composer, 48, 0);
        }
        return Unit.INSTANCE;
    }
}
