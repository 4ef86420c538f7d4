/*
 * Renders the chosen text of a tile with TextKt.text at 12 sp. When the composer reports nothing
 * changed, it skips instead of re-emitting.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that shows one text of a SmartTerminalMeta. Kind 0 shows the tile title and every
 * other kind the tile subtitle.
 */
public final class ComposeContentHolder implements Function2 {
    public final int kind;
    public final SmartTerminalMeta content;

    public ComposeContentHolder(SmartTerminalMeta content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) arg1;
                // arg2 holds the changed flags. When its low two bits equal 2 and the composer is
                // skipping, the previous output is kept and no text is emitted.
                if ((((Number) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String text = content.tileTitle;
                    long textSize = TextUnitKt.getSp(12);
                    // Only the text source differs between the two branches; the size and every
                    // other argument are the same.
                    TextKt.text(text, null, 0L, textSize, null,
                            null, null, 0L, null,
                            null, 0L, 2, false, 1, 0,
                            null, null, composer, 3072, 3120, 120822);
                }
                // The result is always Unit, because the function emits UI and returns no value.
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String text = content.tileSubtitle;
                    long textSize = TextUnitKt.getSp(12);
                    TextKt.text(text, null, 0L, textSize, null,
                            null, null, 0L, null,
                            null, 0L, 2, false, 1, 0,
                            null, null, composer, 3072, 3120, 120822);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
