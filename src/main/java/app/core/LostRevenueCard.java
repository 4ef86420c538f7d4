/*
 * Renders a customer's lost-revenue card in Compose through one Function2 class whose switchingKey
 * chooses the content. Any key other than 0 emits the whole card: a padded column holding a row
 * with the customer name and a rounded badge, followed by a segment line and a details line. The
 * badge's content is a second instance of this class built with key 0, sharing the same info and
 * highlight, and it emits only the risk amount text. Both branches take the Composer and the
 * change flags as invoke's two arguments and return Unit.
 */
package app.core;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.example.rfmanalytics.domain.usecases.CustomerLostRevenueInfo;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LostRevenueCard implements Function2 {
    /**
     * 0 selects the badge text; every other value selects the full card.
     */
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
                // Compose skip check: with flags 6, 6 & 3 is 2, so if the composer is skipping,
                // the group is skipped and nothing is emitted.
                if (((((Number) obj2).intValue() & 3) == 2) && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The Russian prefix reads "Risk ~" before the formatted lost amount; the text
                    // color is one of two fixed colors chosen by highlight.
                    String text = "Риск ~" + Formats.formatAmount(this.info.getLostRevenueAmount());
                    long color = ColorKt.Color(this.highlight ? 4294948011L : 4291176488L);
                    FontWeight weight = FontWeight.Companion.getNormal();
                    long fontSize = TextUnitKt.getSp(12);
                    TextKt.text(text, Modifiers.padding(Modifier.Companion, 8, 4), color, fontSize, null, weight,
                            null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 199728, 3456, 118736);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Whole customer card
                Composer composer = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) == 2) && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier.Companion modifier = Modifier.Companion;
                    // The outer column gets padding 14 and spaces its children 8 apart; the same
                    // spacing later sizes the gap between the name and the badge.
                    Modifier paddedModifier = Modifiers.padding(modifier, 14);
                    float spacing = 8;
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Modifiers.spacedBy(spacing), Alignment.Companion.getStart(), composer, 6);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // The node is created only while inserting; on recomposition the existing node
                    // is reused, and the setters below then write into it.
                    composer.startReusableNode();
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
                    // The key hash is written when the node is new or when the remembered value no
                    // longer equals the current hash, so an unchanged hash is not written again.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        Updater.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    // Measure policy, composition locals, key hash and modifier are all applied
                    // before any child is emitted into the node.
                    Updater.set(materialized, composer, setModifier);
                    // The row fills the column's width and centers its children vertically.
                    Modifier rowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 54);
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                    // The row node opens inside the still-open column, so the children up to the
                    // next endNode belong to the row.
                    composer.startReusableNode();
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
                    RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                    CustomerLostRevenueInfo info = this.info;
                    String customerName = info.getCustomerName();
                    FontWeight weight = FontWeight.Companion.getNormal();
                    long nameSize = TextUnitKt.getSp(14);
                    ProvidableCompositionLocal colorSchemeKey = ColorSchemeKt.getLocalColorScheme();
                    // The name color comes from the current theme's color scheme, read through the
                    // composer.
                    long nameColor = ThemeColors.onSurface((ColorScheme) composer.consume(colorSchemeKey));
                    // Weight 1 with fill true gives the name the width left after the spacer and
                    // badge are measured.
                    TextKt.text(customerName, rowScope.weight(modifier, 1.0F, true), nameColor, nameSize, null, weight, null, 0L, null, null,
                            0L, 2, false, 2, 0, null, null, composer, 199680, 3120, 120784);
                    SpacerKt.Spacer(Modifiers.width(modifier, spacing), composer, 0);
                    boolean highlight = this.highlight;
                    long badgeColor = ColorKt.Color(highlight ? 4282520853L : 4294962158L);
                    // The badge background follows highlight; its content lambda is remembered
                    // under a fixed key and renders the key-0 instance with the same info and
                    // highlight.
                    Surfaces.surface(null, Modifiers.rounded(6), badgeColor, 0L, 0.0F, 0.0F, null,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(578750378, true, new LostRevenueCard(info, highlight, 0), composer, 54), composer, 12582912, 121);
                    // Closes the row; the two text lines below are emitted as further children of
                    // the column.
                    composer.endNode();
                    // The Z score is formatted with one decimal in the default locale, so 1.86
                    // shows as 1.9, or as 1,9 where a comma is the decimal separator.
                    String segmentLine = "Сегмент: " + info.getRfmSegment()
                            + " | Просрочено циклов: "
                            + info.getOverdueCycles() + "x | Z = " + String.format(Locale.getDefault(), "%.1f",
                            Arrays.copyOf(new Object[]{Double.valueOf(info.getZScore())}, 1));
                    long segmentSize = TextUnitKt.getSp(12);
                    TextKt.text(segmentLine, null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(colorSchemeKey)), segmentSize, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    // The details line joins the days since the last purchase, the overdue days,
                    // the formatted average ticket and the top category name.
                    String detailsLine = "Не был: " + info.getLastPurchaseDays()
                            + " дн. (задержка: "
                            + info.getOverdueDays()
                            + " дн.) | Средний чек: "
                            + Formats.formatAmount(info.getAverageTicket())
                            + " | Категория: "
                            + info.getTopCategoryName();
                    long detailsSize = TextUnitKt.getSp(11);
                    TextKt.text(detailsLine, null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(colorSchemeKey)), detailsSize, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    // Closes the column opened at the top of this branch.
                    composer.endNode();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
