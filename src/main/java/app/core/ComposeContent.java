package app.core;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Composable content blocks; {@code caseIndex} selects which block is rendered.
 */
public final class ComposeContent implements Function3 {
    /**
     * Selects what j renders: 0 to 3 pick their own case, and any other value falls through to the
     * chip row in default.
     */
    public final int caseIndex;
    /**
     * How primary, secondary and tertiary are used depends on caseIndex. j casts them per case, so
     * a mismatched type fails with ClassCastException during composition.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public ComposeContent(Object primary, Object secondary, Object tertiary, int caseIndex) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 1:
                LazyItemScope itemScope = (LazyItemScope) receiver;
                Composer composer2 = (Composer) composerArg;
                int flags2 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                // Same skip test as case 0. The card is built unless the flags and composer2.x()
                // both allow skipping.
                if ((flags2 & 17) != 16 || !composer2.getSkipping()) {
                    Shape shape = Modifiers.rounded(12);
                    ProvidableCompositionLocal colorSchemeLocal = ColorSchemeKt.getLocalColorScheme();
                    long containerColor = ThemeColors.primaryContainer((ColorScheme) composer2.consume(colorSchemeLocal));
                    BorderStroke border = Updater.border(1, ThemeColors.withAlpha(0.5f, ThemeColors.primary((ColorScheme) composer2.consume(colorSchemeLocal))));
                    Surfaces.surface(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), shape, containerColor, 0L, 0.0f, 0.0f, border, (Function2) ComposableLambdas.composableLambda(813007561, new CardContent((FreeChequeSource) this.primary, (Function0) this.secondary, (Function0) this.tertiary, 0), composer2), composer2, 12582918, 56);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
