/*
 * Renders one of two composable item blocks chosen by caseIndex, acting as the three-argument
 * content lambda that the runtime calls with a receiver scope, the Composer and a changed-flags
 * int. The three Object fields carry different values per case: in case 1 a FreeChequeSource and
 * two Function0 callbacks handed on to CardContent, in case 2 the SharedPreferences, MainUiState
 * and a MutableState. Each case first tests whether the group may be skipped, then either emits
 * its card or calls skipToGroupEnd, and returns Unit.
 */
package app.core;

import android.content.SharedPreferences;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.example.rfmanalytics.domain.analytics.RegularityClass;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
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
     * Selects the branch in invoke; only 1 and 2 draw anything.
     */
    public final int caseIndex;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Stores the three payloads as given; callers must pair them with a caseIndex whose branch
     * casts them to matching types, or invoke throws ClassCastException.
     */
    public ComposeContent(Object primary, Object secondary, Object tertiary, int caseIndex) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Fixes caseIndex at 2, so this form always renders the regularity card; note that preferences
     * go into primary and the UI state into secondary.
     */
    public ComposeContent(MainUiState mainUiState, SharedPreferences sharedPreferences, MutableState state) {
        this.caseIndex = 2;
        this.secondary = mainUiState;
        this.primary = sharedPreferences;
        this.tertiary = state;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 1:
                LazyItemScope itemScope = (LazyItemScope) receiver;
                Composer composer2 = (Composer) composerArg;
                int flags2 = ((Number) changedArg).intValue();
                // Throws if the lazy item scope is null, before any composition work.
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                // Same skip test as case 0. The card is built unless the flags and
                // composer2.getSkipping() both allow skipping.
                if ((flags2 & 17) != 16 || !composer2.getSkipping()) {
                    Shape shape = Modifiers.rounded(12);
                    ProvidableCompositionLocal colorSchemeLocal = ColorSchemeKt.getLocalColorScheme();
                    // The card fill is the theme's primary container colour and its 1-unit border
                    // is the primary colour at alpha 0.5, both read from the current ColorScheme.
                    long containerColor = ThemeColors.primaryContainer((ColorScheme) composer2.consume(colorSchemeLocal));
                    BorderStroke border = Updater.border(1, ThemeColors.withAlpha(0.5f, ThemeColors.primary((ColorScheme) composer2.consume(colorSchemeLocal))));
                    // The card body is a composable lambda wrapping CardContent variant 0, built
                    // from the source and the two callbacks held in the fields.
                    Surfaces.surface(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), shape, containerColor, 0L, 0.0f, 0.0f, border, (Function2) ComposableLambdas.composableLambda(813007561, new CardContent((FreeChequeSource) this.primary, (Function0) this.secondary, (Function0) this.tertiary, 0), composer2), composer2, 12582918, 56);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                LazyItemScope itemScope2 = (LazyItemScope) receiver;
                Composer composer3 = (Composer) composerArg;
                int flags3 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(itemScope2, "$this$item");
                // Worked example: flags 16 gives 16 & 17 = 16, so the card is skipped only if
                // getSkipping() is true; flags 17 or 0 give a different result and the card is
                // always built.
                if ((flags3 & 17) != 16 || !composer3.getSkipping()) {
                    RegularityClass regularityClass = ((MainUiState) this.secondary).selectedRegularityFilter;
                    // Maps the selected filter to a switch-map index, using -1 when no filter is
                    // selected so the general hint is shown.
                    int i = regularityClass == null ? -1 : RegularityClassSwitchMap.$SwitchMap$com$example$rfmanalytics$domain$analytics$RegularityClass[regularityClass.ordinal()];
                    // Title and explanation for the selected regularity group, or the general hint
                    Pair titleAndBody;
                    if (i == -1) {
                        titleAndBody = new Pair("💡 Что означают группы R1, R2 и R3?", "Группы показывают не популярность товара, а ровность пауз между покупками (можно ли угадать точную дату следующей продажи). Редкий товар, который берут строго каждые 20 дней, попадёт в R1 (По графику), а ходовой товар, который берут почти каждый день, но с перерывами по несколько дней — в R3 (Без графика).");
                    } else if (i == 1) {
                        titleAndBody = new Pair("📌 По графику (R1)", "Паузы между покупками почти одинаковые (отклонение минимальное). Даже если товар берут редко, дату следующей покупки можно предсказать точно.");
                    } else if (i == 2) {
                        titleAndBody = new Pair("📌 Периодично (R2)", "Товар покупают регулярно, но паузы между продажами немного смещаются по дням.");
                    } else if (i == 3) {
                        titleAndBody = new Pair("📌 Случайные / без графика (R3)", "Паузы между покупками сильно скачут (например, берут несколько дней подряд, а затем перерыв на неделю) либо покупок было меньше 4. Сюда попадают и очень частые товары, если в их продажах были неравномерные перерывы.");
                    } else {
                        // Any switch-map value other than -1, 1, 2 or 3 ends composition with
                        // NoWhenBranchMatchedException.
                        throw new NoWhenBranchMatchedException();
                    }
                    String title = (String) titleAndBody.getFirst();
                    String body = (String) titleAndBody.getSecond();
                    Shape shape2 = Modifiers.rounded(12);
                    ProvidableCompositionLocal colorSchemeLocal2 = ColorSchemeKt.getLocalColorScheme();
                    long containerColor2 = Ui2Colors.surfaceVariant((ColorScheme) composer3.consume(colorSchemeLocal2));
                    BorderStroke border2 = Updater.border(1, ThemeColors.outlineVariant((ColorScheme) composer3.consume(colorSchemeLocal2)));
                    Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    // The click handler is cached in a replace group and rebuilt only when the
                    // SharedPreferences instance changes or the slot is still empty; the
                    // MutableState is not part of the key, so a new state object with the same
                    // preferences keeps the old handler.
                    composer3.startReplaceGroup(1098514209);
                    SharedPreferences sharedPreferences = (SharedPreferences) this.primary;
                    boolean changedPrefs = composer3.changedInstance(sharedPreferences);
                    Object onClick = composer3.rememberedValue();
                    MutableState state = (MutableState) this.tertiary;
                    if (changedPrefs || onClick == Composer.Companion.getEmpty()) {
                        onClick = new PreferencesAction(sharedPreferences, 7, state);
                        composer3.updateRememberedValue(onClick);
                    }
                    composer3.endReplaceGroup();
                    // The card is clickable through the cached handler, and its content is
                    // CardContent variant 1 built from the title, the shared state and the body
                    // text.
                    Card.show((Function0) onClick, modifier, false, shape2, containerColor2, 0L, 0.0f, border2, null, ComposableLambdas.composableLambda(235793159, new CardContent(title, state, body, 1), composer3), composer3, 48, 740);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
        // Any other caseIndex draws nothing and simply returns Unit.
        return Unit.INSTANCE;
    }
}
