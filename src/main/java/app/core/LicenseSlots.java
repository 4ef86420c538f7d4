package app.core;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LockKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The licence sheet's stateless slots: the key field's label (0), placeholder (1) and icon (2); the
 * restore button's label is the first commit's trial label (ScreenComposables2 25, DeferredActionTask 6).
 */
public final class LicenseSlots implements Function2 {
    public final int kind;

    public LicenseSlots(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (this.kind == 2) {
            Icon.show(LockKt.getLock(Icons.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
        } else {
            String text = this.kind == 0 ? "Лицензионный ключ" : "RFMPRO.RFM-XXXX-YYYY...";
            TextKt.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 0, 3072, 126974);
        }
        return Unit.INSTANCE;
    }
}
