package app.core;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LockKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The licence sheet's stateless slots: the key field's label (0), placeholder (1) and icon (2),
 * and the restore button's label (3, a button row's content): the 3-day trial (DeferredActionTask 6).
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

    /**
     * The restore button's label (3) as a row content of its own: a class that is both a Function2
     * and a Function3 fails Kotlin's arity check when a composable lambda calls it as a Function3.
     */
    public static final class Restore implements Function3 {
        @Override
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            Composer composer = (Composer) obj2;
            if ((((Number) obj3).intValue() & 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                TextKt.text("\ud83c\udf81 Попробовать PRO бесплатно (3 дня)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
        }
    }
}
