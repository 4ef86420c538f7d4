/*
 * Draws an item as composable content, and kind picks the layout. Kind 0 renders the item's share
 * as a whole percentage in the item's colour. Every other kind lays out a padded row. The row's
 * weighted column shows the name, a quantity, price and category line and, when present, a receipt
 * and date line, followed by a spacer and a tinted card. The card's content is a new kind-0
 * ItemSummary for the same item, so this class also draws the percentage badge. Both branches
 * follow the composer's skip protocol and return Unit.
 */
package app.core;

import java.util.Arrays;
import java.util.Locale;

public final class ItemSummary implements ApplyFunction {
    public final int kind;
    public final ItemRecord item;

    public ItemSummary(ItemRecord item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Object composable;
        switch (this.kind) {
            case 0: {
                Composer composer1 = (Composer) composer;
                int $changed = ((Number) changed).intValue();
                // When the low two bits of changed equal 2, the caller reports no change. If the
                // composer is also skipping, the earlier output is kept and nothing is emitted
                // again.
                if (($changed & 3) == 2 && composer1.isSkipping()) {
                    composer1.skipToGroupEnd();
                } else {
                    Locale locale = Locale.getDefault();
                    Object[] objArr = new Object[1];

                    ItemRecord item = this.item;
                    // The share is scaled to a percentage before formatting. For example, 0.256
                    // becomes 25.6, and %.0f with the literal %% prints it as 26%, using the
                    // default locale's number format.
                    objArr[0] = item.share * 100;
                    String text = String.format(locale, "%.0f%%", Arrays.copyOf(objArr, 1));
                    FontWeight weight = FontWeight.Normal;
                    long size = FlowsKt.sp(12);
                    Modifier m = androidx.compose.foundation.layout.a.i(ModifierCompanion.companion, 8, 4);
                    TextWidgets.Text(text, m, item.color, size, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer1, 199728, 0, 131024);
                }
                composable = Unit.INSTANCE;
                break;
            }
            default: {
                Composer composer2 = (Composer) composer;
                int $changed = ((Number) changed).intValue();
                if (($changed & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    ModifierCompanion companion = ModifierCompanion.companion;
                    Modifier modifier = androidx.compose.foundation.layout.a.h(companion, 12);
                    VerticalAlignment vertical = Alignment.centerVertically;
                    // Measure policy for the outer row: children start at the leading edge and are
                    // centred vertically.
                    RowMeasurePolicy measurePolicy = RowPolicy.measure(Arrangement.start, vertical, composer2, 48);
                    int i = composer2.compositeKeyHash;
                    CompositionLocals locals = composer2.currentLocals();
                    Modifier modifier2 = Images.materialize(composer2, modifier);

                    NodeConstructor constructor = ComposeNode.Constructor;

                    // Opens the row's layout node. A fresh node is created only while the composer
                    // is inserting; otherwise the node from the previous composition is reused.
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }

                    Updater.set(measurePolicy, composer2, ComposeNode.SetMeasurePolicy);
                    Updater.set(locals, composer2, ComposeNode.SetResolvedCompositionLocals);
                    // The composite key hash is written only on first insert or when the stored
                    // slot value differs from the current hash, so a stable recomposition skips
                    // the update.
                    if (composer2.inserting || !SharedUtils.areEqual(composer2.nextSlot(), i)) {
                        ComposerHelper.updateCompositeKey(i, composer2, i, ComposeNode.SetCompositeKeyHash);
                    }

                    Updater.set(modifier2, composer2, ComposeNode.SetModifier);

                    // Weight with fill true lets the text column take the row width left over
                    // after the spacer and card.
                    Modifier m = RowScope.instance.weight(companion, true);

                    ColumnMeasurePolicy measurePolicy2 = ColumnPolicy.measure(Arrangement.top, Alignment.centerHorizontally, composer2, 0);
                    int i2 = composer2.compositeKeyHash;
                    CompositionLocals locals2 = composer2.currentLocals();
                    Modifier modifier3 = Images.materialize(composer2, m);

                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    Updater.set(measurePolicy2, composer2, ComposeNode.SetMeasurePolicy);
                    Updater.set(locals2, composer2, ComposeNode.SetResolvedCompositionLocals);
                    if (composer2.inserting || !SharedUtils.areEqual(composer2.nextSlot(), i2)) {
                        ComposerHelper.updateCompositeKey(i2, composer2, i2, ComposeNode.SetCompositeKeyHash);
                    }

                    Updater.set(modifier3, composer2, ComposeNode.SetModifier);

                    ItemRecord item = this.item;
                    String str = item.name;
                    FontWeight weight = FontWeight.Bold;
                    long size = FlowsKt.sp(14);
                    CompositionKey colorKey = LocalThemeColors.key;
                    // The name colour is read from the theme's onSurface through a composition
                    // local, so it follows theme changes.
                    long color = ((ColorScheme) composer2.consume(colorKey)).onSurface;

                    TextWidgets.Text(str, null, color, size, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 199680, 0, 131026);

                    String text2 = MoneyFormat.formatAmount(item.price);
                    // Builds one line from the quantity, the formatted price and the category,
                    // joined by fixed literal separators.
                    String label = item.quantity + " шт. x " + text2 + " | Категория: " + item.category;
                    long size2 = FlowsKt.sp(12);
                    TextWidgets.Text(label, null, ((ColorScheme) composer2.consume(colorKey)).onSurfaceVariant, size2, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);

                    // This replace group wraps the optional receipt and date line, so the slots
                    // after it line up whether or not that line is emitted. It pairs with the
                    // endGroup(false) below, which runs on both paths.
                    composer2.startReplaceGroup(-345651789);

                    String date = item.date;
                    boolean dateBlank = StringChecks.isBlank(date);
                    String receipt = item.receipt;
                    // The line appears when either the date or the receipt is non-blank. The
                    // receipt prefix is added only for a non-blank receipt, so a receipt with a
                    // blank date shows the prefix followed by that blank date.
                    if (!dateBlank || !StringChecks.isBlank(receipt)) {
                        String s = !StringChecks.isBlank(receipt) ? ComposerHelper.wrap("Чек ", receipt, " • ") : "";

                        long summaryColor = ((ColorScheme) composer2.consume(colorKey)).onSurfaceVariant;
                        long summarySize = FlowsKt.sp(11);

                        // Drawn in onSurfaceVariant at 80 percent alpha, which is dimmer than the
                        // label line above.
                        TextWidgets.Text(ComposerHelper.concat(s, date), null, Color2.withAlpha(0.8f, summaryColor), summarySize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                    }
                    composer2.endGroup(false);

                    // Closes the text column, so the spacer and card that follow are placed in the
                    // row beside it.
                    composer2.endGroup(true);

                    float spacing = 8;
                    Spacer.spacer(composer2, androidx.compose.foundation.layout.c.m(companion, spacing));

                    // The card background is the item's colour at 15 percent alpha, behind
                    // percentage text drawn in the full colour.
                    long background = Color2.withAlpha(0.15f, item.color);
                    Shape shape = ShapeFactory.rounded(spacing);

                    // Passes a kind-0 ItemSummary for the same item as the card's content lambda.
                    Card.card(null, shape, background, 0L, 0.0f, 0.0f, null, ComposableLambdas.composableLambda(325507007, new ItemSummary(item, 0), composer2), composer2, 12582912, 121);

                    // Closes the outer row node opened at the first startNode.
                    composer2.endGroup(true);
                }
                composable = Unit.INSTANCE;
                break;
            }
        }
        return composable;
    }
}
