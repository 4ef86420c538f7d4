/*
 * Composable lambda bodies for two analytics cards, with the layout chosen by `variant`. Variant 1
 * draws a rounded, bordered, full-width Surface, and its content is a new variant-0 instance built
 * from the same amount, theme flag and `State`. Variant 0 lays out a column: a warning icon with a
 * header row, then a sentence with the at-risk amount and customer count, then the average loss
 * per customer read from the `State`. Variant 2 draws one category-pair association with its
 * title, badge and statistics, then either a warning surface or a placement recommendation, chosen
 * by business type. `darkTheme` selects the color of each pair throughout.
 */
package app.core;

import com.example.rfmanalytics.data.entities.BusinessType;
import com.example.rfmanalytics.domain.analytics.CategoryLiftAssociation;

import java.util.Arrays;
import java.util.Locale;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.WarningKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RiskCardContent implements Function2 {

    /**
     * Set only by the constructors, which pick 0, 1 or 2. `primary` and `secondary` hold different
     * types per variant and are cast in `invoke` on that basis.
     */
    public final int variant;
    public final Object primary;
    public final Object secondary;
    public final boolean darkTheme;


    /**
     * Variant 0: `primary` is the already formatted risk amount, and `secondary` is a `State`
     * whose value must be a `LostRevenueUiState`.
     */
    public RiskCardContent(String riskAmount, boolean darkTheme, State state) {
        this.variant = 0;
        this.primary = riskAmount;
        this.darkTheme = darkTheme;
        this.secondary = state;
    }

    /**
     * Variant 1 takes the same inputs as variant 0; only the order of the first two parameters
     * tells the two overloads apart.
     */
    public RiskCardContent(boolean darkTheme, String riskAmount, State state) {
        this.variant = 1;
        this.darkTheme = darkTheme;
        this.primary = riskAmount;
        this.secondary = state;
    }

    /**
     * Variant 2: `primary` is the association to show and `secondary` is the business type that
     * decides the warning or the recommendation.
     */
    public RiskCardContent(CategoryLiftAssociation association, BusinessType businessType, boolean darkTheme) {
        this.variant = 2;
        this.primary = association;
        this.secondary = businessType;
        this.darkTheme = darkTheme;
    }
    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerObject;
                // Skips re-emitting when the low two flag bits say nothing changed and the
                // composer permits skipping.
                if ((((Number) changedFlags).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier paddedModifier = Modifiers.padding(Modifier.Companion, 16);
                    // Opens the outer Column node with padding 16 and spacing 10. It stays open
                    // until the final `endNode` in this branch, so the row and both texts below
                    // become its children.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Modifiers.spacedBy(10), Alignment.Companion.getStart(), composer, 6);
                    int compositeKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    Updater.set(columnPolicy, composer, setMeasurePolicy);
                    Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    Updater.set(localMap, composer, setLocalMap);
                    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                        Updater.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    Updater.set(columnModifier, composer, setModifier);
                    Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Modifiers.spacedBy(8), verticalAlignment, composer, 54);
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
                    // The inner Row reuses the node factory and setters taken for the column. The
                    // `endNode` after the header text closes only this row.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(rowPolicy, composer, setMeasurePolicy);
                    Updater.set(rowLocalMap, composer, setLocalMap);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                        Updater.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash);
                    }
                    Updater.set(rowModifier, composer, setModifier);
                    Icon.show(WarningKt.getWarning(Icons.Filled.INSTANCE), null, null, this.darkTheme ? ColorKt.Color(4294937216L) : ColorKt.Color(4292030255L), composer, 48, 4);
                    TextKt.text("Потенциальная выручка под риском:", null, this.darkTheme ? ColorKt.Color(4294948685L) : ColorKt.Color(4293284096L), TextUnitKt.getSp(13), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
                    composer.endNode();
                    State riskState = (State) this.secondary;
                    // Reading `State.getValue` during composition ties this content to that state,
                    // so a new `LostRevenueUiState` recomposes it with fresh counts.
                    int riskCustomersCount = ((LostRevenueUiState) riskState.getValue()).summary.getRiskCustomersCount();
                    StringBuilder sb = new StringBuilder("Под риском оттока ");
                    sb.append((String) this.primary);
                    sb.append(" из-за задержки ");
                    sb.append(riskCustomersCount);
                    sb.append(" регулярных клиентов");
                    TextKt.text(sb.toString(), null, this.darkTheme ? ColorKt.Color(4294937216L) : ColorKt.Color(4292030255L), TextUnitKt.getSp(17), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
                    // The average is formatted by `Formats.formatAmount`, and the color comes from
                    // the current Material color scheme rather than `darkTheme`.
                    TextKt.text("Средняя оценка риска: " + Formats.formatAmount(((LostRevenueUiState) riskState.getValue()).summary.getAverageLossPerCustomer()) + " на клиента (учтены клиенты от 4 визитов)", null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    // Closes the Column opened at the start of this branch.
                    composer.endNode();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                if ((((Number) changedFlags).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Corner radius 18 and a border 1 wide; in dark theme the border color is the
                    // header color at 40% alpha.
                    RoundedCornerShape shape = Modifiers.rounded(18);
                    long background = ColorKt.Color(this.darkTheme ? 4282263331L : 4294964192L);
                    BorderStroke border = Updater.border(1, this.darkTheme ? ThemeColors.withAlpha(0.4F, ColorKt.Color(4294948685L)) : ColorKt.Color(4294959282L));
                    Modifier fullWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                    State state = (State) this.secondary;
                    // Wraps a fresh variant-0 instance in a composable lambda with a fixed key.
                    // The card body is therefore always the variant-0 layout with identical
                    // inputs.
                    Surfaces.surface(fullWidth, shape, background, 0L, 0.0F, 0.0F, border, (Function2) ComposableLambdas.composableLambda(428154745, new RiskCardContent((String) this.primary, this.darkTheme, state), composer), composer, 12582918, 56);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                if ((((Number) changedFlags).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier paddedModifier = Modifiers.padding(Modifier.Companion, 12);
                    // This one value sets both the column spacing and, further down, the corner
                    // radius of the warning surface.
                    float spacing = 6;
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Modifiers.spacedBy(spacing), Alignment.Companion.getStart(), composer, 6);
                    int compositeKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    Updater.set(columnPolicy, composer, setMeasurePolicy);
                    Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    Updater.set(localMap, composer, setLocalMap);
                    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                        Updater.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    Updater.set(columnModifier, composer, setModifier);
                    Modifier fullWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                    Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                    // `SpaceBetween` with a full-width row pushes the title to the start and the
                    // badge to the end.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), verticalAlignment, composer, 54);
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, fullWidth);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(rowPolicy, composer, setMeasurePolicy);
                    Updater.set(rowLocalMap, composer, setLocalMap);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                        Updater.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash);
                    }
                    Updater.set(rowModifier, composer, setModifier);
                    RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                    CategoryLiftAssociation association = (CategoryLiftAssociation) this.primary;
                    // The title joins both category names with " + ", e.g. "Bread + Milk".
                    String title = association.getCategoryAName() + " + " + association.getCategoryBName();
                    long titleSize = TextUnitKt.getSp(14);
                    ProvidableCompositionLocal colorSchemeLocal = ColorSchemeKt.getLocalColorScheme();
                    long titleColor = ThemeColors.onSurface((ColorScheme) composer.consume(colorSchemeLocal));
                    // A weight of 1 with fill = true gives the title all the width the badge
                    // leaves, so a long title wraps instead of pushing the badge off the row.
                    TextKt.text(title, rowScope.weight(Modifier.Companion, 1.0F, true), titleColor, titleSize, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024);
                    long badgeColor = ThemeColors.withAlpha(0.15F, ThemeColors.primary((ColorScheme) composer.consume(colorSchemeLocal)));
                    // The badge uses the primary scheme color at 15% alpha. Its content comes from
                    // `ComposableContent` variant 4 with the same association.
                    Surfaces.surface(null, Modifiers.rounded(8), badgeColor, 0L, 0.0F, 0.0F, null, (Function2) ComposableLambdas.composableLambda(945753502, new ComposableContent(4, association), composer), composer, 12582912, 121);
                    composer.endNode();
                    // With a positive co-occurrence count the text shows the count and then the
                    // percentage in parentheses; otherwise it shows only the percentage. A
                    // `supportAB` of 0.123 formats as 12.3%, and `Locale.getDefault()` decides the
                    // decimal separator, so it may come out as "12,3%". The confidence part is
                    // formatted the same way.
                    String stats = "Встречается в "
                            + (association.getCoOccurrenceCount() > 0
                            ? association.getCoOccurrenceCount() + " чеков ("
                            + String.format(Locale.getDefault(), "%.1f%%",
                            Arrays.copyOf(new Object[]{Double.valueOf(association.getSupportAB() * 100)}, 1)) + ")"
                            : String.format(Locale.getDefault(), "%.1f%%",
                            Arrays.copyOf(new Object[]{Double.valueOf(association.getSupportAB() * 100)}, 1))
                            .concat(" чеков"))
                            + " | Докупают в "
                            + String.format(Locale.getDefault(), "%.1f%%",
                            Arrays.copyOf(new Object[]{Double.valueOf(association.getConfidenceAtoB() * 100)}, 1))
                            + " случаев";
                    TextKt.text(stats, null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(colorSchemeLocal)), TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    BusinessType businessType = (BusinessType) this.secondary;
                    // The business type is passed through to the association, which decides
                    // whether this pair is forbidden for that type of business.
                    boolean sanPinForbidden = association.isSanPinForbidden(businessType);
                    if (sanPinForbidden) {
                        // Each branch opens a replace group with its own key. When the result
                        // flips between recompositions, Compose swaps out the old branch's content
                        // instead of trying to reuse it.
                        composer.startReplaceGroup(-1313115339);
                        long warningBackground = ColorKt.Color(this.darkTheme ? 4282263331L : 4294964192L);
                        RoundedCornerShape shape = Modifiers.rounded(spacing);
                        Surfaces.surface(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), shape, warningBackground, 0L, 0.0F, 0.0F, null, (Function2) ComposableLambdas.composableLambda(728280903, new FlagContent(1, this.darkTheme), composer), composer, 12582918, 120);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1311949243);
                        // Only `GROCERY` gets the shared-display-zone advice; every other business
                        // type, including any added later, gets the checkout-area advice.
                        String recommendation = businessType == BusinessType.GROCERY
                                ? "💡 Рекомендация: расположить товары в одной витринной зоне"
                                : "💡 Рекомендация: разместить рядом как сопутствующий товар / аксессуар на кассе или в прикассовой зоне";
                        long recommendationSize = TextUnitKt.getSp(11);
                        TextKt.text(recommendation, null, ColorKt.Color(this.darkTheme ? 4286695300L : 4281236786L), recommendationSize, null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
                        composer.endReplaceGroup();
                    }
                    // Closes the outer Column, so the stats line and the warning or recommendation
                    // remain its children, below the title row.
                    composer.endNode();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
