package app.core;

import com.example.rfmanalytics.domain.usecases.CustomerLostRevenueInfo;

import java.util.Arrays;
import java.util.Locale;

/**
 * One class serves two composable bodies. A switchingKey of 0 draws the lost-revenue badge; any
 * other value draws the whole customer card, which nests a key-0 instance as its badge.
 */
public final class LostRevenueCard implements Continuation2 {
    public final int switchingKey;
    public final CustomerLostRevenueInfo info;
    public final boolean highlight;

    public LostRevenueCard(CustomerLostRevenueInfo info, boolean highlight, int i) {
        this.switchingKey = i;
        this.info = info;
        this.highlight = highlight;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchingKey) {
            case 0: {
                // Badge content: lost revenue amount
                Composer composer = (Composer) obj;
                // Re-emission is skipped only when the low two bits of the flags equal 2 and the
                // composer allows skipping. Any other flag value redraws the badge.
                if (((((Number) obj2).intValue() & 3) == 2) && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String text = MessageFormatter.format("Риск ", ComparisonUtil.formatValue(this.info.getLostRevenueAmount(), "~"));
                    // The text color and the badge background in the card branch both switch on
                    // the same highlight flag, so change them together.
                    long color = ColorUtils.toColor(this.highlight ? 4294948011L : 4291176488L);
                    FontWeight weight = FontWeight.Normal;
                    long fontSize = TextUnits.sp(12);
                    TextKt.text(text, androidx.compose.foundation.layout.a.i(ModifierCompanion.INSTANCE, 8, 4), color, fontSize, null, weight,
                            null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 199728, 3456, 118736);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Whole customer card
                Composer composer = (Composer) obj;
                // This uses the same skip rule as the badge: the low two bits must equal 2 and
                // isSkipping must be true.
                if (((((Number) obj2).intValue() & 3) == 2) && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    Modifier paddedModifier = androidx.compose.foundation.layout.a.h(modifier, 14);
                    float spacing = 8;
                    ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnPolicy(ArrangementHolder.spacedBy(spacing), Alignments.columnAlignment, composer, 6);
                    int keyHash = composer.compoundKeyHash;
                    CompositionLocalMap localMap = composer.currentCompositionLocalScope();
                    Modifier materialized = Images.materialize(composer, paddedModifier);
                    ApplyFunction factory = ComposeNode.factory;
                    // A new layout node is created only while inserting. On recomposition the
                    // existing node is reused, and the setters below update it.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    SetBlock setMeasurePolicy = ComposeNode.setMeasurePolicy;
                    Updater.set(columnPolicy, composer, setMeasurePolicy);
                    SetBlock setLocalMap = ComposeNode.setLocalMap;
                    Updater.set(localMap, composer, setLocalMap);
                    SetBlock setKeyHash = ComposeNode.setCompositeKeyHash;
                    // The key hash is written only on insertion or when it differs, which avoids a
                    // write on every recomposition.
                    if (composer.inserting || !Intrinsics.areEqual(composer.getCurrentCompoundKeyHash(), keyHash)) {
                        MessageFormatter.updateCompoundKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    SetBlock setModifier = ComposeNode.setModifier;
                    Updater.set(materialized, composer, setModifier);
                    Modifier rowModifier = androidx.compose.foundation.layout.c.c(modifier, 1.0F);
                    RowMeasurePolicy rowPolicy = RowPolicies.rowPolicy(ArrangementHolder.rowArrangement, Alignments.rowAlignment, composer, 54);
                    int rowKeyHash = composer.compoundKeyHash;
                    CompositionLocalMap rowLocalMap = composer.currentCompositionLocalScope();
                    Modifier rowMaterialized = Images.materialize(composer, rowModifier);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(rowPolicy, composer, setMeasurePolicy);
                    Updater.set(rowLocalMap, composer, setLocalMap);
                    if (composer.inserting || !Intrinsics.areEqual(composer.getCurrentCompoundKeyHash(), rowKeyHash)) {
                        MessageFormatter.updateCompoundKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    Updater.set(rowMaterialized, composer, setModifier);
                    RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                    CustomerLostRevenueInfo info = this.info;
                    String customerName = info.getCustomerName();
                    FontWeight weight = FontWeight.Normal;
                    long nameSize = TextUnits.sp(14);
                    LocalKey colorSchemeKey = ColorSchemes.LOCAL;
                    long nameColor = ((ColorScheme) composer.consume(colorSchemeKey)).onSurface;
                    // Weight with fill takes the row width left after the spacer and badge, so a
                    // long name cannot push the badge out of the row.
                    TextKt.text(customerName, rowScope.weight(modifier, true), nameColor, nameSize, null, weight, null, 0L, null, null,
                            0L, 2, false, 2, 0, null, null, composer, 199680, 3120, 120784);
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c.m(modifier, spacing));
                    boolean highlight = this.highlight;
                    long badgeColor = ColorUtils.toColor(highlight ? 4282520853L : 4294962158L);
                    // The badge body is a new LostRevenueCard with key 0 that shares this info and
                    // highlight.
                    Card.card(null, ShapeFactory.rounded(6), badgeColor, 0L, 0.0F, 0.0F, null,
                            ComposableLambdas.composableLambda(578750378, new LostRevenueCard(info, highlight, 0), composer), composer, 12582912, 121);
                    // This closes the row node. The endGroup(true) at the end closes the column,
                    // so each startNode needs exactly one matching close, in this order.
                    composer.endGroup(true);
                    // Z is printed with one decimal in the default locale: 1.26 shows as "1.3", or
                    // as "1,3" where the decimal separator is a comma.
                    String segmentLine = "Сегмент: " + info.getRfmSegment()
                            + " | Просрочено циклов: "
                            + info.getOverdueCycles() + "x | Z = " + String.format(Locale.getDefault(), "%.1f",
                            Arrays.copyOf(new Object[]{Double.valueOf(info.getZScore())}, 1));
                    long segmentSize = TextUnits.sp(12);
                    TextKt.text(segmentLine, null, ((ColorScheme) composer.consume(colorSchemeKey)).onSurfaceVariant, segmentSize, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    // The day counts are printed as they are. The average ticket uses formatValue
                    // with an empty second argument, unlike the badge, which passes "~".
                    String detailsLine = "Не был: " + info.getLastPurchaseDays()
                            + " дн. (задержка: "
                            + info.getOverdueDays()
                            + " дн.) | Средний чек: "
                            + ComparisonUtil.formatValue(info.getAverageTicket(), "")
                            + " | Категория: "
                            + info.getTopCategoryName();
                    long detailsSize = TextUnits.sp(11);
                    TextKt.text(detailsLine, null, ((ColorScheme) composer.consume(colorSchemeKey)).onSurfaceVariant, detailsSize, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    composer.endGroup(true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
