/*
 * Composable content lambdas that draw parts of a receipt screen from a list of strings, with kind
 * picking the part. Kind 0 draws a bold title built from the list size. Kind 1 draws a column with
 * one text per entry. Kind 2 draws a column with the first entry as a bold header and an optional
 * second entry beneath it. Any other kind draws either a placeholder text or a count line plus a
 * height-limited lazy list. Every branch first checks whether the composer may skip the whole
 * group.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ReceiptContent implements Function2 {
    public final int kind;
    /**
     * Shared by all kinds but read differently: as a count in kind 0, as lines in kind 1, as
     * header and subtitle in kind 2, and as list items otherwise.
     */
    public final List receiptTotal;

    public ReceiptContent(int i, List list) {
        this.kind = i;
        this.receiptTotal = list;
    }

    /**
     * The composer and a changed-flags integer arrive as the two arguments; every branch returns
     * Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // (flags & 3) == 2 while skipping: nothing changed, skip this group
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Builds the title from the list size and the two fixed text pieces; an empty
                    // list still gets a title, with size 0.
                    String title = StringBuilders.format(this.receiptTotal.size(), "Авторазметка похожих товаров (", ")");
                    FontWeight fontWeight = FontWeight.Companion.getBold();
                    IntegrationText.text(title, null, 0L, ColorSchemeHelper.textSize(17), null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                // Same skip check as kind 0; when it holds, nothing below is emitted and the
                // earlier output stays.
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    Arrangement.HorizontalOrVertical arrangementSpec = Modifiers.spacedBy(8);
                    Modifier.Companion fillModifier = Modifier.Companion;
                    // The column's measure policy is built from the arrangement, then stored on
                    // the node by the SET_MEASURE_POLICY update below.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangementSpec, Alignment.Companion.getStart(), composer2, 6);
                    int keyHash = composer2.getCompoundKeyHash();
                    CompositionLocalMap compositionContext = composer2.getCurrentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materializeModifier(composer2, fillModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 composeNodeApplier = ComposeUiNode.Companion.getConstructor();
                    // Opens a reusable node: a new node is created on first insertion and the
                    // existing one is reused on recomposition. The endGroup(true) further down
                    // closes it, so the two calls must stay paired.
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(composeNodeApplier);
                    } else {
                        composer2.useNode();
                    }
                    ComposeNodeUpdater.update(columnPolicy, composer2, ComposeNodeKeys.SET_MEASURE_POLICY);
                    ComposeNodeUpdater.update(compositionContext, composer2, ComposeNodeKeys.SET_DENSITY);
                    Function2 composeNodeInit = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only when inserting or when the remembered value
                    // differs, so an unchanged node skips that update.
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(keyHash))) {
                        Updater.updateCompositeKeyHash(keyHash, composer2, keyHash, composeNodeInit);
                    }
                    ComposeNodeUpdater.update(modifier, composer2, ComposeNodeKeys.SET_MODIFIER);
                    // This replaceable group holds the loop's texts; its endGroup(false) must come
                    // before the endGroup(true) that closes the node.
                    composer2.startReplaceableGroup(-1155777359);
                    Iterator it = this.receiptTotal.iterator();
                    while (it.hasNext()) {
                        String line = (String) it.next();
                        long textSize = ColorSchemeHelper.textSize(13);
                        // The theme colour is read again for each entry; an empty list emits the
                        // column with no texts.
                        IntegrationText.text(line, null, ThemeColors.primary((ColorScheme) composer2.consume(ColorSchemeKt.getLocalColorScheme())), textSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                    }
                    composer2.endReplaceableGroup();
                    composer2.endNode();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // Emits the same node sequence as kind 1; only the arrangement argument
                    // differs.
                    Arrangement.HorizontalOrVertical arrangementSpec2 = Modifiers.spacedBy(2);
                    Modifier.Companion fillModifier2 = Modifier.Companion;
                    MeasurePolicy columnPolicy2 = ColumnKt.columnMeasurePolicy(arrangementSpec2, Alignment.Companion.getStart(), composer3, 6);
                    int keyHash2 = composer3.getCompoundKeyHash();
                    CompositionLocalMap compositionContext2 = composer3.getCurrentCompositionLocalMap();
                    Modifier modifier2 = ComposedModifierKt.materializeModifier(composer3, fillModifier2);
                    ComposeUiNode.Companion.getClass();
                    Function0 composeNodeApplier2 = ComposeUiNode.Companion.getConstructor();
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(composeNodeApplier2);
                    } else {
                        composer3.useNode();
                    }
                    ComposeNodeUpdater.update(columnPolicy2, composer3, ComposeNodeKeys.SET_MEASURE_POLICY);
                    ComposeNodeUpdater.update(compositionContext2, composer3, ComposeNodeKeys.SET_DENSITY);
                    Function2 composeNodeInit2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer3.getInserting() || !Intrinsics.areEqual(composer3.rememberedValue(), Integer.valueOf(keyHash2))) {
                        Updater.updateCompositeKeyHash(keyHash2, composer3, keyHash2, composeNodeInit2);
                    }
                    ComposeNodeUpdater.update(modifier2, composer3, ComposeNodeKeys.SET_MODIFIER);
                    List list = this.receiptTotal;
                    // Entry 0 must exist, since get(0) throws on an empty list.
                    String header = "История покупок: " + list.get(0);
                    FontWeight headerWeight = FontWeight.Companion.getBold();
                    IntegrationText.text(header, null, 0L, ColorSchemeHelper.textSize(16), null, headerWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 199680, 0, 131030);
                    // The optional subtitle sits in its own group, which endGroup(false) closes
                    // whether or not the text was emitted.
                    composer3.startReplaceableGroup(1914231177);
                    // The second entry is shown only when it exists and is not blank; e.g. a
                    // one-entry list, or a blank second entry, shows the header alone.
                    if (list.size() > 1 && !StringsKt.isBlank((CharSequence) list.get(1))) {
                        String subtitle = (String) list.get(1);
                        long textSize2 = ColorSchemeHelper.textSize(13);
                        FontWeight subtitleWeight = FontWeight.Companion.getMedium();
                        IntegrationText.text(subtitle, null, ThemeColors.onSurfaceVariant((ColorScheme) composer3.consume(ColorSchemeKt.getLocalColorScheme())), textSize2, null, subtitleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 199680, 0, 131026);
                    }
                    composer3.endReplaceableGroup();
                    composer3.endNode();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    List list2 = this.receiptTotal;
                    // An empty list draws only a placeholder text in the secondary colour, inside
                    // its own group, and emits no column.
                    if (list2.isEmpty()) {
                        composer4.startReplaceableGroup(-1259692705);
                        long textSize3 = ColorSchemeHelper.textSize(13);
                        IntegrationText.text("По этой позиции не найдено отдельных чеков.", null, ThemeColors.onSurfaceVariant((ColorScheme) composer4.consume(ColorSchemeKt.getLocalColorScheme())), textSize3, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 3078, 0, 131058);
                        composer4.endReplaceableGroup();
                    } else {
                        // The two branches use different group keys, so the composer can tell them
                        // apart when the list switches between empty and non-empty.
                        composer4.startReplaceableGroup(-1259362400);
                        Modifier.Companion fillModifier3 = Modifier.Companion;
                        Modifier fullWidth = SizeKt.fillMaxWidth(fillModifier3, 1.0f);
                        // Unlike kinds 1 and 2, this column uses centerHorizontal and a full-width
                        // modifier.
                        MeasurePolicy columnPolicy3 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer4, 0);
                        int keyHash3 = composer4.getCompoundKeyHash();
                        CompositionLocalMap compositionContext3 = composer4.getCurrentCompositionLocalMap();
                        Modifier modifier3 = ComposedModifierKt.materializeModifier(composer4, fullWidth);
                        ComposeUiNode.Companion.getClass();
                        Function0 composeNodeApplier3 = ComposeUiNode.Companion.getConstructor();
                        composer4.startReusableNode();
                        if (composer4.getInserting()) {
                            composer4.createNode(composeNodeApplier3);
                        } else {
                            composer4.useNode();
                        }
                        ComposeNodeUpdater.update(columnPolicy3, composer4, ComposeNodeKeys.SET_MEASURE_POLICY);
                        ComposeNodeUpdater.update(compositionContext3, composer4, ComposeNodeKeys.SET_DENSITY);
                        Function2 composeNodeInit3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer4.getInserting() || !Intrinsics.areEqual(composer4.rememberedValue(), Integer.valueOf(keyHash3))) {
                            Updater.updateCompositeKeyHash(keyHash3, composer4, keyHash3, composeNodeInit3);
                        }
                        ComposeNodeUpdater.update(modifier3, composer4, ComposeNodeKeys.SET_MODIFIER);
                        // Count line; e.g. 12 entries give the fixed label followed by 12.
                        String total = "Всего записей в чеках: " + list2.size();
                        long textSize4 = ColorSchemeHelper.textSize(12);
                        IntegrationText.text(total, null, ThemeColors.onSurfaceVariant((ColorScheme) composer4.consume(ColorSchemeKt.getLocalColorScheme())), textSize4, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 3072, 0, 131058);
                        // A Spacer of height 8 separates the count from the list.
                        SpacerKt.Spacer(Modifiers.height(fillModifier3, 8), composer4, 0);
                        // The list fills the width and its height is held between 0 and 360.
                        Modifier listModifier = Ui2Modifiers.heightInMax(SizeKt.fillMaxWidth(fillModifier3, 1.0f), 360);
                        Arrangement.HorizontalOrVertical arrangementSpec3 = Modifiers.spacedBy(6);
                        composer4.startReplaceableGroup(1914274635);
                        // The items lambda is rebuilt only when the list changed or nothing is
                        // stored yet, so recompositions with the same list reuse the stored
                        // lambda.
                        boolean changed = composer4.changed(list2);
                        Object remembered = composer4.rememberedValue();
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ItemsLambda(5, list2);
                            composer4.updateRememberedValue(remembered);
                        }
                        Function1 content = (Function1) remembered;
                        composer4.endReplaceableGroup();
                        // Entries are emitted lazily by lazyColumn through the remembered content
                        // lambda, not in a loop as in kind 1.
                        LazyDslKt.LazyColumn(listModifier, null, null, false, arrangementSpec3, null, null, false, content, composer4, 24582, 238);
                        // Closes the column node; the following endGroup(false) then closes the
                        // group opened for the non-empty branch.
                        composer4.endNode();
                        composer4.endReplaceableGroup();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
