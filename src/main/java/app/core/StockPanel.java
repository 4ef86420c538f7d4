/*
 * Composable content for a stock panel, with two layouts chosen by the constructor used. Kind 0
 * draws a padded row: a small tinted card holding the icon, a weighted column with title and
 * subtitle, and a trailing row with an optional divider and an end icon. Kind 1 draws a padded
 * column: a header row with an icon and the subtitle in the panel colour, a large title, a summary
 * line from the current plan state, and an optional hint. Both branches follow the composer's skip
 * protocol and return Unit.
 */
package app.core;

import java.util.Arrays;
import java.util.Locale;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StockPanel implements Function2 {
    public final int kind;
    public final long color;
    /**
     * Typed as Object because it holds an ImageVector for kind 0 and a TargetSink for kind 1.
     * invoke casts it according to kind.
     */
    public final Object content;
    public final String title;
    public final String subtitle;
    /**
     * In kind 0 this adds a divider and spacer before the trailing icon. In kind 1 it adds the
     * hint paragraph below the summary.
     */
    public final boolean showHint;

    public StockPanel(long color, ImageVector content, String title, String subtitle, boolean showHint) {
        this.kind = 0;
        this.color = color;
        this.content = content;
        this.title = title;
        this.subtitle = subtitle;
        this.showHint = showHint;
    }

    /**
     * Always sets kind 1. Here content is the state sink whose value the summary line reads on
     * each composition.
     */
    public StockPanel(String title, long color, boolean showHint, String subtitle, TargetSink content) {
        this.kind = 1;
        this.title = title;
        this.color = color;
        this.showHint = showHint;
        this.subtitle = subtitle;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Object composable;

        switch (this.kind) {
            case 0: {
                Composer composer1 = (Composer) composer;
                int $changed = ((Number) changed).intValue();

                // When the low two bits of changed equal 2, the caller reports no change. If the
                // composer is also skipping, the earlier output is kept.
                if (($changed & 3) == 2 && composer1.getSkipping()) {
                    composer1.skipToGroupEnd();
                } else {
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier modifier = Modifiers.padding(companion, 14);
                    VerticalAlignment alignment = Alignment.centerVertically;
                    // Outer row: children are 12 units apart and centred vertically.
                    RowMeasurePolicy measurePolicy = RowPolicy.measure(Arrangement.spacedBy(12), alignment, composer1, 54);
                    int i = composer1.getCompoundKeyHash();
                    CompositionLocalMap locals = composer1.getCurrentCompositionLocalMap();
                    Modifier modifier2 = Images.materialize(composer1, modifier);

                    NodeConstructor constructor = ComposeNode.Constructor;

                    // Opens the outer row node, creating it on insert and reusing it on
                    // recomposition. Every startNode in this branch is matched by an endNode
                    // further down, and this one is closed last.
                    composer1.startNode();
                    if (composer1.getInserting()) {
                        composer1.createNode(constructor);
                    } else {
                        composer1.useNode();
                    }

                    SetBlock setBlock = ComposeNode.SetMeasurePolicy;
                    Updater.set(measurePolicy, composer1, setBlock);
                    setBlock = ComposeNode.SetResolvedCompositionLocals;
                    Updater.set(locals, composer1, setBlock);
                    setBlock = ComposeNode.SetCompositeKeyHash;

                    // Writes the composite key hash only when inserting or when the remembered
                    // value no longer matches, so stable recompositions skip the update.
                    if (composer1.getInserting() || !SharedUtils.areEqual(composer1.rememberedValue(), i)) {
                        ComposerHelper.updateCompositeKey(i, composer1, i, setBlock);
                    }

                    setBlock = ComposeNode.SetModifier;
                    Updater.set(modifier2, composer1, setBlock);

                    RowScope rowScope = RowScope.instance;
                    Shape shape = ShapeFactory.rounded(10);
                    // The icon card is a 40-unit square with corner radius 10, filled with the
                    // panel colour at 14 percent alpha. LabelContent receives the panel colour and
                    // the icon for its content.
                    long background = Color2.withAlpha(0.14f, this.color);

                    Modifier m = Modifiers.size(companion, 40);
                    Card.card(m, shape, background, 0L, 0.0f, 0.0f, null,
                            ComposableLambdas.composableLambda(-660008492, new LabelContent(2, this.color, (ImageVector) this.content), composer1),
                            composer1, 12582918, 120);

                    // Weight with fill true gives the text column the row width left after the
                    // icon card and the trailing row.
                    Modifier weighted = rowScope.weight(companion, true);

                    // Text column: title and subtitle stacked 2 units apart.
                    ColumnMeasurePolicy measurePolicy2 = ColumnPolicy.measure(Arrangement.spacedBy(2), Alignment.centerHorizontally, composer1, 6);
                    int i2 = composer1.getCompoundKeyHash();
                    CompositionLocalMap locals2 = composer1.getCurrentCompositionLocalMap();
                    Modifier modifier3 = Images.materialize(composer1, weighted);

                    composer1.startNode();
                    if (composer1.getInserting()) {
                        composer1.createNode(constructor);
                    } else {
                        composer1.useNode();
                    }

                    Updater.set(measurePolicy2, composer1, ComposeNode.SetMeasurePolicy);
                    Updater.set(locals2, composer1, ComposeNode.SetResolvedCompositionLocals);
                    if (composer1.getInserting() || !SharedUtils.areEqual(composer1.rememberedValue(), i2)) {
                        ComposerHelper.updateCompositeKey(i2, composer1, i2, ComposeNode.SetCompositeKeyHash);
                    }
                    Updater.set(modifier3, composer1, ComposeNode.SetModifier);

                    FontWeight weight = FontWeight.Bold;
                    long fontSize = FlowsKt.sp(15);
                    ProvidableCompositionLocal themeKey = LocalThemeColors.key;
                    // The title colour is read from the theme's onSurface through a composition
                    // local.
                    long color = ((ColorScheme) composer1.consume(themeKey)).onSurface;

                    // Title: bold, 15sp, in onSurface.
                    TextWidgets.Text(this.title, null, color, fontSize, null, weight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer1, 199680, 3120, 120786);

                    long subtitleSize = FlowsKt.sp(12);
                    long subtitleLineHeight = FlowsKt.sp(16);
                    long subtitleColor = ((ColorScheme) composer1.consume(themeKey)).onSurfaceVariant;

                    // Subtitle: 12sp with a 16sp line height, in onSurfaceVariant.
                    TextWidgets.Text(this.subtitle, null, subtitleColor, subtitleSize, null, null, null, 0L, null, null, subtitleLineHeight, 2, false, 2, 0, null, null, composer1, 3072, 3126, 119794);

                    // Closes the text column, so the trailing row that follows is its sibling
                    // inside the outer row.
                    composer1.endNode();

                    // Trailing row: start-arranged and centred vertically, with the bare modifier
                    // and no padding or weight.
                    RowMeasurePolicy measurePolicy3 = RowPolicy.measure(Arrangement.start, alignment, composer1, 48);
                    int i3 = composer1.getCompoundKeyHash();
                    CompositionLocalMap locals3 = composer1.getCurrentCompositionLocalMap();
                    Modifier modifier4 = Images.materialize(composer1, companion);

                    composer1.startNode();
                    if (composer1.getInserting()) {
                        composer1.createNode(constructor);
                    } else {
                        composer1.useNode();
                    }

                    Updater.set(measurePolicy3, composer1, ComposeNode.SetMeasurePolicy);
                    Updater.set(locals3, composer1, ComposeNode.SetResolvedCompositionLocals);
                    if (composer1.getInserting() || !SharedUtils.areEqual(composer1.rememberedValue(), i3)) {
                        ComposerHelper.updateCompositeKey(i3, composer1, i3, ComposeNode.SetCompositeKeyHash);
                    }
                    Updater.set(modifier4, composer1, ComposeNode.SetModifier);

                    // This replace group keeps slot positions stable whether or not the divider
                    // and spacer are emitted. endReplaceGroup must run on both paths, which is why
                    // it sits outside the if.
                    composer1.startReplaceGroup(-1386571071);
                    if (this.showHint) {
                        Divider.divider(null, null, composer1, 0, 3);
                        // A 6-unit gap separates the divider from the trailing icon.
                        Spacer.spacer(composer1, Modifiers.width(companion, 6));
                    }
                    composer1.endReplaceGroup();

                    ImageVector icon = CursorUtil.trailingIcon();
                    long iconColor = ((ColorScheme) composer1.consume(themeKey)).onSurfaceVariant;

                    // Trailing icon: a 20-unit square tinted onSurfaceVariant.
                    Icon.icon(icon, null, Modifiers.size(companion, 20), iconColor, composer1, 432, 0);

                    // The first endNode closes the trailing row and the second closes the outer
                    // row, in reverse order of opening.
                    composer1.endNode();
                    composer1.endNode();
                }

                composable = Unit.INSTANCE;
                break;
            }
            default: {
                Composer composer1 = (Composer) composer;
                int $changed = ((Number) changed).intValue();

                if (($changed & 3) == 2 && composer1.getSkipping()) {
                    composer1.skipToGroupEnd();
                } else {
                    Modifier.Companion companion = Modifier.Companion;
                    // Kind 1 outer column: 16 units of padding, children 8 units apart.
                    Modifier modifier = Modifiers.padding(companion, 16);
                    float spacing = 8;
                    ColumnMeasurePolicy measurePolicy = ColumnPolicy.measure(Arrangement.spacedBy(spacing), Alignment.centerHorizontally, composer1, 6);
                    int i = composer1.getCompoundKeyHash();
                    CompositionLocalMap locals = composer1.getCurrentCompositionLocalMap();
                    Modifier modifier2 = Images.materialize(composer1, modifier);

                    NodeConstructor constructor = ComposeNode.Constructor;

                    // Opens the outer column node, which the final endNode of this branch closes.
                    composer1.startNode();
                    if (composer1.getInserting()) {
                        composer1.createNode(constructor);
                    } else {
                        composer1.useNode();
                    }

                    SetBlock setBlock = ComposeNode.SetMeasurePolicy;
                    Updater.set(measurePolicy, composer1, setBlock);
                    setBlock = ComposeNode.SetResolvedCompositionLocals;
                    Updater.set(locals, composer1, setBlock);
                    setBlock = ComposeNode.SetCompositeKeyHash;

                    if (composer1.getInserting() || !SharedUtils.areEqual(composer1.rememberedValue(), i)) {
                        ComposerHelper.updateCompositeKey(i, composer1, i, setBlock);
                    }

                    setBlock = ComposeNode.SetModifier;
                    Updater.set(modifier2, composer1, setBlock);

                    VerticalAlignment alignment2 = Alignment.centerVertically;

                    // Header row holding the icon, a spacer and the subtitle, centred vertically.
                    RowMeasurePolicy measurePolicy2 = RowPolicy.measure(Arrangement.start, alignment2, composer1, 48);
                    int i2 = composer1.getCompoundKeyHash();
                    CompositionLocalMap locals2 = composer1.getCurrentCompositionLocalMap();
                    Modifier modifier3 = Images.materialize(composer1, companion);

                    composer1.startNode();
                    if (composer1.getInserting()) {
                        composer1.createNode(constructor);
                    } else {
                        composer1.useNode();
                    }
                    Updater.set(measurePolicy2, composer1, ComposeNode.SetMeasurePolicy);

                    Updater.set(locals2, composer1, ComposeNode.SetResolvedCompositionLocals);

                    if (composer1.getInserting() || !SharedUtils.areEqual(composer1.rememberedValue(), i2)) {
                        ComposerHelper.updateCompositeKey(i2, composer1, i2, ComposeNode.SetCompositeKeyHash);
                    }

                    Updater.set(modifier3, composer1, ComposeNode.SetModifier);

                    ImageVector icon = SharedUtils.emptyHolder();
                    long iconColor = this.color;
                    // The icon, subtitle and title all use this.color rather than a theme colour,
                    // because textColor and titleColor copy iconColor.
                    Icon.icon(icon, null, null, iconColor, composer1, 48, 4);

                    // Reuses the 8-unit spacing as the gap between the icon and the subtitle.
                    Spacer.spacer(composer1, Modifiers.width(companion, spacing));

                    String text = this.subtitle;
                    FontWeight fontWeight = FontWeight.Normal;
                    long fontSize = FlowsKt.sp(12);
                    long textColor = iconColor;

                    TextWidgets.Text(text, null, textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer1, 199680, 0, 131026);

                    // Closes the header row; the title and the lines after it stack directly in
                    // the column.
                    composer1.endNode();

                    String text2 = this.title;
                    long fontSize2 = FlowsKt.sp(22);
                    long titleColor = textColor;

                    // Title: 22sp, normal weight, in the panel colour.
                    TextWidgets.Text(text2, null, titleColor, fontSize2, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer1, 199680, 0, 131026);

                    Object[] args = new Object[1];
                    TargetSink uiState = (TargetSink) this.content;

                    // The count is the number of dead stocks in the summary of the sink's current
                    // plan state. getValue is called again for the percentage below, so each
                    // number reflects the value current at its own call.
                    int itemCount = ((PurchasePlanUiState) uiState.getValue()).summary.getDeadStocks().size();
                    Locale locale = Locale.getDefault();

                    // The frozen capital share is printed with %.1f and a literal %, in the
                    // default locale's number format. For example, 7.26 prints as 7.3%.
                    args[0] = ((PurchasePlanUiState) uiState.getValue()).summary.getFrozenCapitalSharePercent();

                    // Builds the summary line from the dead-stock count and the formatted share,
                    // using fixed literal labels.
                    String summaryText = "Позиций без движения: " + itemCount + " | Доля от оборота: " + String.format(locale, "%.1f%%", Arrays.copyOf(args, 1));

                    long summarySize = FlowsKt.sp(12);
                    ProvidableCompositionLocal themeKey = LocalThemeColors.key;
                    long summaryColor = ((ColorScheme) composer1.consume(themeKey)).onSurfaceVariant;

                    TextWidgets.Text(summaryText, null, summaryColor, summarySize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer1, 3072, 0, 131058);

                    // This replace group surrounds the optional hint, and the endReplaceGroup
                    // below runs on both paths, so slot positions stay stable when showHint flips.
                    composer1.startReplaceGroup(268177707);

                    if (this.showHint) {
                        long hintSize = FlowsKt.sp(11);
                        long hintLineHeight = FlowsKt.sp(15);
                        long hintColor = ((ColorScheme) composer1.consume(themeKey)).onSurfaceVariant;

                        // Hint: 11sp with a 15sp line height, in onSurfaceVariant, emitted only
                        // when showHint is set.
                        TextWidgets.Text("Укажите фактический остаток в карточке товара, чтобы рассчитать точную сумму замороженных средств.", null, hintColor, hintSize, null, null, null, 0L, null, null, hintLineHeight, 0, false, 0, 0, null, null, composer1, 3078, 6, 130034);
                    }
                    composer1.endReplaceGroup();

                    // Closes the outer column opened at the first startNode of this branch.
                    composer1.endNode();
                }

                composable = Unit.INSTANCE;
                break;
            }
        }
        return composable;
    }
}
