/*
 * Draws a button's label from the folder given at construction: null gives the choose-folder text
 * and any other value gives the change-folder text. The label therefore changes only when a new
 * instance is built with a different folder.
 */
package app.core;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * The label of the 1С folder button: choose a folder, or change the one already chosen.
 */
public final class SyncButtonContent implements Function3 {
    public final String folder;
    public final int kind;

    public SyncButtonContent(String folder, int kind) {
        this.folder = folder;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Intrinsics.checkNotNullParameter((RowScope) obj, "$this$Button");
        Composer composer = (Composer) obj2;
        // Unchanged inputs with a skipping composer keep the last label instead of drawing it
        // again.
        if ((((Number) obj3).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String text = this.folder == null ? "Выбрать папку синхронизации" : "Изменить папку синхронизации";
            TextKt.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
