package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 1: the content of the warning card that RiskCardContent (relations, variant 2) shows instead
 * of a shelf recommendation when a category pair may not stand together
 * (CategoryLiftAssociation.isSanPinForbidden: one food and one non-food group in a grocery). Its
 * text was lost with the first commit's class; this one says what the rule checks, in the warning
 * colours of the risk card.
 */
public final class FlagContent implements Function2 {
    public final int kind;
    public final boolean darkTheme;

    public FlagContent(int kind, boolean darkTheme) {
        this.kind = kind;
        this.darkTheme = darkTheme;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TextKt.text("⚠️ СанПиН: продукты питания и непродовольственные товары не размещают рядом", Modifiers.padding(Modifier.Companion, 8), ColorKt.Color(this.darkTheme ? 4294937216L : 4292030255L), TextUnitKt.getSp(11), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024);
        }
        return Unit.INSTANCE;
    }
}
