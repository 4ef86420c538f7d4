package app.core;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The card text of the chosen 1С sync folder.
 */
public final class FolderPathContent implements Function2 {
    public final String folder;
    public final int kind;

    public FolderPathContent(String folder, int kind) {
        this.folder = folder;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TextKt.text(this.folder, Modifiers.padding(androidx.compose.ui.Modifier.Companion, 12), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068);
        }
        return Unit.INSTANCE;
    }
}
