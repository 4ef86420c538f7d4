/*
 * Renders a purchase-pattern card as a Compose Function2 that takes the Composer and the change
 * flags. It opens a padded column, then a full-width row with a weighted title column and an
 * accent badge, then stats and forecast lines, an optional explanatory hint, and at most one
 * status card chosen from the pattern's flags. The constructor values supply the forecast text,
 * the highlight choice, the cycle count, the badge color and label, and a delayed flag handed to
 * the status content. In the non-skipped path three nodes are opened, and each is closed in
 * reverse order before invoke returns.
 */
package app.core;

import com.example.rfmanalytics.domain.analytics.PurchasePattern;
import com.example.rfmanalytics.domain.analytics.PurchaseRiskStatus;
import com.example.rfmanalytics.domain.analytics.RegularityClass;

import java.util.Arrays;
import java.util.Locale;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PurchasePatternCard implements Function2 {
    public final PurchasePattern pattern;
    public final String customerName;
    /**
     * Chooses between two fixed colors in each warning or risk card, and is passed into their
     * content.
     */
    public final boolean highlighted;
    /**
     * Passed on to the status content; the overdue-risk card raises it to at least 1.
     */
    public final long overdueCycles;
    /**
     * The badge background is this color at 15% alpha; accentName is the badge label.
     */
    public final long accentColor;
    public final String accentName;
    /**
     * Handed unchanged to DelayedContent in both the delayed-downgrade card and the overdue-risk
     * card.
     */
    public final boolean delayedFlag;

    public PurchasePatternCard(PurchasePattern purchasepattern, String s, boolean z, long j, long j1, String s1, boolean z1) {
        this.pattern = purchasepattern;
        this.customerName = s;
        this.highlighted = z;
        this.overdueCycles = j;
        this.accentColor = j1;
        this.accentName = s1;
        this.delayedFlag = z1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips the whole card when the low two change-flag bits equal 2 and the composer allows
        // skipping.
        if (((((Number) obj2).intValue() & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifier = Modifier.Companion;
            // Outer column: padding 14, with children spaced 6 apart and aligned to the start.
            Modifier paddedModifier = Modifiers.padding(modifier, 14);
            float spacing = 6;
            Arrangement.HorizontalOrVertical arrangement = Modifiers.spacedBy(spacing);
            Alignment.Horizontal alignment = Alignment.Companion.getStart();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 6);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // The node is created only while inserting; afterwards the existing node is reused and
            // updated by the setters that follow.
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            Updater.set(columnPolicy, composer, setMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            Updater.set(localMap, composer, setLocalMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is rewritten only for a new node or when the remembered value differs
            // from the current hash.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                Updater.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            Updater.set(materialized, composer, setModifier);
            // The header row spans the full width and centers the title column and the badge
            // vertically.
            Modifier rowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 54);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(rowPolicy, composer, setMeasurePolicy);
            Updater.set(rowLocalMap, composer, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                Updater.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            Updater.set(rowMaterialized, composer, setModifier);
            // Weight 1 with fill true gives the title column the width left after the spacer and
            // badge.
            Modifier titleModifier = RowScopeInstance.INSTANCE.weight(modifier, 1.0F, true);
            // The title column stacks its texts from the top with no spacing and reuses the start
            // alignment.
            MeasurePolicy titlePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), alignment, composer, 0);
            int titleKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap titleLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier titleMaterialized = ComposedModifierKt.materializeModifier(composer, titleModifier);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(titlePolicy, composer, setMeasurePolicy);
            Updater.set(titleLocalMap, composer, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), titleKeyHash)) {
                Updater.updateCompositeKeyHash(titleKeyHash, composer, titleKeyHash, setKeyHash);
            }
            Updater.set(titleMaterialized, composer, setModifier);
            PurchasePattern pattern = this.pattern;
            String rawFiscalName = pattern.getRawFiscalName();
            FontWeight weight = FontWeight.Companion.getNormal();
            long titleSize = TextUnits.sp(15);
            ProvidableCompositionLocal colorSchemeKey = ColorSchemeKt.getLocalColorScheme();
            // The title shows the raw fiscal name at 15sp in the theme's onSurface color.
            TextKt.text(rawFiscalName, null, ThemeColors.onSurface((ColorScheme) composer.consume(colorSchemeKey)), titleSize, null, weight, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            // A keyed group wraps the optional second title line, so its presence or absence is
            // tracked as one group.
            composer.startReplaceableGroup(2013747435);
            // The pattern's own customer name appears only when it is not blank, in bold primary
            // color; it is separate from the customerName field used in the forecast line.
            if (!StringsKt.isBlank(pattern.getCustomerName())) {
                String customerName = pattern.getCustomerName();
                long nameSize = TextUnits.sp(12);
                FontWeight bold = FontWeight.Companion.getBold();
                TextKt.text(customerName, null, ThemeColors.primary((ColorScheme) composer.consume(colorSchemeKey)), nameSize, null, bold, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            }
            composer.endReplaceableGroup();
            // Closes the title column; the spacer and the badge follow inside the row.
            composer.endNode();
            float badgeSpacing = 8;
            SpacerKt.Spacer(Modifiers.width(modifier, badgeSpacing), composer, 0);
            long accentColor = this.accentColor;
            // The badge background is the accent color at 15% opacity; its label content gets the
            // accent color and accentName.
            long badgeColor = ThemeColors.withAlpha(0.15F, accentColor);
            Card.card(null, ShapeFactory.rounded(badgeSpacing), badgeColor, 0L, 0.0F, 0.0F, null,
                    ComposableLambdas.composableLambda(-429358588, new LabelContent(0, accentColor, this.accentName), composer), composer, 12582912, 121);
            // Closes the header row.
            composer.endNode();
            // The mean interval prints with one decimal, and the variation value with none plus a
            // percent sign, both in the default locale; for example, 4.26 and 37.6 become 4.3 (or
            // 4,3) and ±38%.
            String statsLine = "Дней с покупками: "
                    + pattern.getPurchaseCount() + " | Средний шаг: "
                    + String.format(Locale.getDefault(), "%.1f",
                    Arrays.copyOf(new Object[]{Double.valueOf(pattern.getMeanIntervalDays())}, 1))
                    + " дн. | Разброс пауз: ±"
                    + String.format(Locale.getDefault(), "%.0f%%",
                    Arrays.copyOf(new Object[]{Double.valueOf(pattern.getVariationCoefficientCv())}, 1));
            long statsSize = TextUnits.sp(12.5);
            TextKt.text(statsLine, null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(colorSchemeKey)), statsSize, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            // The forecast line places the customerName field between the Russian "next purchase
            // forecast" prefix and a "tap for date history" suffix.
            String forecastLine = StringBuilders.appendAndBuild(new StringBuilder("Прогноз след. покупки: "),
                    this.customerName,
                    " • Нажмите для истории дат");
            long forecastSize = TextUnits.sp(12);
            TextKt.text(forecastLine, null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(colorSchemeKey)), forecastSize, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            // A keyed group holds the hint, which is emitted only when the data is sufficient and
            // the cycle is not broken.
            composer.startReplaceableGroup(1945733779);
            if (!pattern.isInsufficientData() && !pattern.isCycleBroken()) {
                // Explanatory hint depending on regularity class and mean interval
                String hintSuffix;
                // R1_STRICT needs a mean of at least 10 days, so exactly 10.0 gets the
                // predictability hint and 9.9 gets none.
                if (pattern.getRegularityClass() == RegularityClass.R1_STRICT && pattern.getMeanIntervalDays() >= 10.0) {
                    hintSuffix = "✓ Берут нечасто, но через равные промежутки — дата следующей покупки предсказуема";
                } else {
                    RegularityClass regularityClass = pattern.getRegularityClass();
                    RegularityClass spontaneous = RegularityClass.R3_SPONTANEOUS;
                    // For R3_SPONTANEOUS, a mean of 3.5 days splits two hints: 3.5 gets the
                    // frequent-with-breaks text and 3.6 gets the irregular-pauses text.
                    if (regularityClass == spontaneous && pattern.getMeanIntervalDays() <= 3.5) {
                        hintSuffix = "\u2139\ufe0f Покупают часто, но между сериями продаж были перерывы в несколько дней — единого графика по датам нет";
                    } else if (pattern.getRegularityClass() == spontaneous && pattern.getMeanIntervalDays() > 3.5) {
                        hintSuffix = "\u2139\ufe0f Паузы между покупками каждый раз разные — спрос без постоянного расписания";
                    } else {
                        // Any other class, or R1_STRICT under 10 days, leaves no hint.
                        hintSuffix = null;
                    }
                }
                if (hintSuffix != null) {
                    long hintSize = TextUnits.sp(11);
                    long hintLineHeight = TextUnits.sp(15);
                    TextKt.text(hintSuffix, null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(colorSchemeKey)), hintSize, null, null, null,
                            0L, null, null, hintLineHeight, 0, false, 0, 0, null, null, composer, 3072, 6, 130034);
                }
            }
            composer.endReplaceableGroup();
            // Status cards are tried in this order: insufficient data, broken cycle, delayed
            // downgrade, overdue risk. The first true flag wins, so a pattern that is both
            // cycle-broken and delayed shows only the broken-cycle card.
            if (pattern.isInsufficientData()) {
                // Each branch uses its own group key, so a change of status swaps one keyed group
                // for another.
                composer.startReplaceableGroup(189382356);
                long surfaceColor = ThemeColors.surface((ColorScheme) composer.consume(colorSchemeKey));
                Shape shape = ShapeFactory.rounded(spacing);
                // Insufficient data shows a full-width, surface-colored card with empty content.
                Card.card(SizeKt.fillMaxWidth(modifier, 1.0F), shape, surfaceColor, 0L, 0.0F, 0.0F, null, Placeholders.EmptyContent,
                        composer, 12582918, 120);
                composer.endReplaceableGroup();
            } else {
                boolean cycleBroken = pattern.isCycleBroken();
                boolean highlighted = this.highlighted;
                long overdueCycles = this.overdueCycles;
                if (cycleBroken) {
                    composer.startReplaceableGroup(190054467);
                    // The broken-cycle and delayed-downgrade cards share the same two warning
                    // colors, chosen by highlighted.
                    long warningColor = highlighted ? ColorUtils.toColor(4282263331L) : ColorUtils.toColor(4294964192L);
                    Shape shape = ShapeFactory.rounded(spacing);
                    Card.card(SizeKt.fillMaxWidth(modifier, 1.0F), shape, warningColor, 0L, 0.0F, 0.0F, null,
                            ComposableLambdas.composableLambda(1548195277, new CycleBrokenContent(overdueCycles, pattern, highlighted), composer),
                            composer, 12582918, 120);
                    composer.endReplaceableGroup();
                } else {
                    boolean delayedDowngrade = pattern.isDelayedDowngrade();
                    boolean delayedFlag = this.delayedFlag;
                    if (delayedDowngrade) {
                        composer.startReplaceableGroup(190870852);
                        long warningColor = highlighted ? ColorUtils.toColor(4282263331L) : ColorUtils.toColor(4294964192L);
                        Shape shape = ShapeFactory.rounded(spacing);
                        Card.card(SizeKt.fillMaxWidth(modifier, 1.0F), shape, warningColor, 0L, 0.0F, 0.0F, null,
                                ComposableLambdas.composableLambda(-534356082, new DelayedContent(delayedFlag, overdueCycles, highlighted, 0), composer),
                                composer, 12582918, 120);
                        composer.endReplaceableGroup();
                    } else if (pattern.getRiskStatus() == PurchaseRiskStatus.OVERDUE_RISK) {
                        composer.startReplaceableGroup(191718795);
                        // The count passed on is at least 1, so 0 or a negative count becomes 1
                        // while 3 stays 3.
                        long shownCycles = Math.max(1L, overdueCycles);
                        // Same color pair as the badge background in LostRevenueCard.
                        long riskColor = ColorUtils.toColor(highlighted ? 4282520853L : 4294962158L);
                        Shape shape = ShapeFactory.rounded(spacing);
                        Card.card(SizeKt.fillMaxWidth(modifier, 1.0F), shape, riskColor, 0L, 0.0F, 0.0F, null,
                                ComposableLambdas.composableLambda(1678059855, new DelayedContent(delayedFlag, shownCycles, highlighted, 1), composer),
                                composer, 12582918, 120);
                        composer.endReplaceableGroup();
                    } else {
                        // With no status, an empty keyed group keeps the slot present without
                        // content.
                        composer.startReplaceableGroup(192650004);
                        composer.endReplaceableGroup();
                    }
                }
            }
            // Closes the outer column opened at the start.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
