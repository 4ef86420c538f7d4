package app.core;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Button labels of the cash-register status card: kind 7 is the import button (while a sync runs
 * it says so), every other kind the connect button.
 */
public final class ImportToggle implements Function3 {
    public final int kind;
    public final boolean syncing;

    public ImportToggle(int kind, boolean syncing) {
        this.kind = kind;
        this.syncing = syncing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Intrinsics.checkNotNullParameter((RowScope) obj, "$this$Button");
        Composer composer = (Composer) obj2;
        if ((((Number) obj3).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String text = this.kind != 7 ? "Подключить кассу" : this.syncing ? "Синхронизация..." : "Загрузить чеки";
            TextKt.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 0, 3072, 126974);
        }
        return Unit.INSTANCE;
    }
}
