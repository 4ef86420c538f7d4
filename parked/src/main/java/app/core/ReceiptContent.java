/*
 * Composable content lambdas that draw parts of a receipt screen from a list of strings, with kind
 * picking the part. Kind 0 draws a bold title built from the list size. Kind 1 draws a column with
 * one text per entry. Kind 2 draws a column with the first entry as a bold header and an optional
 * second entry beneath it. Any other kind draws either a placeholder text or a count line plus a
 * height-limited lazy list. Every branch first checks whether the composer may skip the whole
 * group.
 */
package app.core;

import androidx.compose.foundation.layout.SizeKt;

import java.util.Iterator;
import java.util.List;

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
                    String title = ExceptionMessages.wrapCount(this.receiptTotal.size(), "Авторазметка похожих товаров (", ")");
                    FontWeight fontWeight = FontWeight.BOLD;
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
                    ArrangementSpec arrangementSpec = SpacingArrangements.weightedLayout(8);
                    FillModifier fillModifier = FillModifier.INSTANCE;
                    // The column's measure policy is built from the arrangement, then stored on
                    // the node by the SET_MEASURE_POLICY update below.
                    ProviderValues columnPolicy = CompositionLocalProvider.columnPolicy(arrangementSpec, WorkerFactoryPolicy.SCALE_NEG_ONE, composer2, 6);
                    int keyHash = composer2.compositeKeyHash;
                    CompositionContext compositionContext = composer2.currentCompositionContext();
                    Modifier2 modifier = AnalyticsScreens.withLocalModifier(composer2, fillModifier);
                    ComposeNodeFactory.Companion.getClass();
                    ComposeNodeApplier composeNodeApplier = ComposeNodeKeys.CONSTRUCTOR;
                    // Opens a reusable node: a new node is created on first insertion and the
                    // existing one is reused on recomposition. The endGroup(true) further down
                    // closes it, so the two calls must stay paired.
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(composeNodeApplier);
                    } else {
                        composer2.useNode();
                    }
                    ComposeNodeUpdater.update(columnPolicy, composer2, ComposeNodeKeys.SET_MEASURE_POLICY);
                    ComposeNodeUpdater.update(compositionContext, composer2, ComposeNodeKeys.SET_DENSITY);
                    ComposeNodeInit composeNodeInit = ComposeNodeKeys.SET_NODE_INIT;
                    // The key hash is written only when inserting or when the remembered value
                    // differs, so an unchanged node skips that update.
                    if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(keyHash))) {
                        StringFormatter.updateCompositeKeyHash(keyHash, composer2, keyHash, composeNodeInit);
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
                        IntegrationText.text(line, null, ((AppTheme) composer2.consume(LocalColors.LOCAL_COLORS)).primaryColor, textSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                    }
                    composer2.endGroup(false);
                    composer2.endGroup(true);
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
                    ArrangementSpec arrangementSpec2 = SpacingArrangements.weightedLayout(2);
                    FillModifier fillModifier2 = FillModifier.INSTANCE;
                    ProviderValues columnPolicy2 = CompositionLocalProvider.columnPolicy(arrangementSpec2, WorkerFactoryPolicy.SCALE_NEG_ONE, composer3, 6);
                    int keyHash2 = composer3.compositeKeyHash;
                    CompositionContext compositionContext2 = composer3.currentCompositionContext();
                    Modifier2 modifier2 = AnalyticsScreens.withLocalModifier(composer3, fillModifier2);
                    ComposeNodeFactory.Companion.getClass();
                    ComposeNodeApplier composeNodeApplier2 = ComposeNodeKeys.CONSTRUCTOR;
                    composer3.startReusableNode();
                    if (composer3.inserting) {
                        composer3.createNode(composeNodeApplier2);
                    } else {
                        composer3.useNode();
                    }
                    ComposeNodeUpdater.update(columnPolicy2, composer3, ComposeNodeKeys.SET_MEASURE_POLICY);
                    ComposeNodeUpdater.update(compositionContext2, composer3, ComposeNodeKeys.SET_DENSITY);
                    ComposeNodeInit composeNodeInit2 = ComposeNodeKeys.SET_NODE_INIT;
                    if (composer3.inserting || !Intrinsics.areEqual(composer3.rememberedValue(), Integer.valueOf(keyHash2))) {
                        StringFormatter.updateCompositeKeyHash(keyHash2, composer3, keyHash2, composeNodeInit2);
                    }
                    ComposeNodeUpdater.update(modifier2, composer3, ComposeNodeKeys.SET_MODIFIER);
                    List list = this.receiptTotal;
                    // Entry 0 must exist, since get(0) throws on an empty list.
                    String header = "История покупок: " + list.get(0);
                    FontWeight headerWeight = FontWeight.BOLD;
                    IntegrationText.text(header, null, 0L, ColorSchemeHelper.textSize(16), null, headerWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 199680, 0, 131030);
                    // The optional subtitle sits in its own group, which endGroup(false) closes
                    // whether or not the text was emitted.
                    composer3.startReplaceableGroup(1914231177);
                    // The second entry is shown only when it exists and is not blank; e.g. a
                    // one-entry list, or a blank second entry, shows the header alone.
                    if (list.size() > 1 && !StringUtils.isBlank((CharSequence) list.get(1))) {
                        String subtitle = (String) list.get(1);
                        long textSize2 = ColorSchemeHelper.textSize(13);
                        FontWeight subtitleWeight = FontWeight.MEDIUM;
                        IntegrationText.text(subtitle, null, ((AppTheme) composer3.consume(LocalColors.LOCAL_COLORS)).secondaryColor, textSize2, null, subtitleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 199680, 0, 131026);
                    }
                    composer3.endGroup(false);
                    composer3.endGroup(true);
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
                        IntegrationText.text("По этой позиции не найдено отдельных чеков.", null, ((AppTheme) composer4.consume(LocalColors.LOCAL_COLORS)).secondaryColor, textSize3, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 3078, 0, 131058);
                        composer4.endGroup(false);
                    } else {
                        // The two branches use different group keys, so the composer can tell them
                        // apart when the list switches between empty and non-empty.
                        composer4.startReplaceableGroup(-1259362400);
                        FillModifier fillModifier3 = FillModifier.INSTANCE;
                        Modifier2 fullWidth = SizeKt.fillMaxWidth(fillModifier3, 1.0f);
                        // Unlike kinds 1 and 2, this column uses centerHorizontal and a full-width
                        // modifier.
                        ProviderValues columnPolicy3 = CompositionLocalProvider.columnPolicy(SpacingArrangements.centerHorizontal, WorkerFactoryPolicy.SCALE_NEG_ONE, composer4, 0);
                        int keyHash3 = composer4.compositeKeyHash;
                        CompositionContext compositionContext3 = composer4.currentCompositionContext();
                        Modifier2 modifier3 = AnalyticsScreens.withLocalModifier(composer4, fullWidth);
                        ComposeNodeFactory.Companion.getClass();
                        ComposeNodeApplier composeNodeApplier3 = ComposeNodeKeys.CONSTRUCTOR;
                        composer4.startReusableNode();
                        if (composer4.inserting) {
                            composer4.createNode(composeNodeApplier3);
                        } else {
                            composer4.useNode();
                        }
                        ComposeNodeUpdater.update(columnPolicy3, composer4, ComposeNodeKeys.SET_MEASURE_POLICY);
                        ComposeNodeUpdater.update(compositionContext3, composer4, ComposeNodeKeys.SET_DENSITY);
                        ComposeNodeInit composeNodeInit3 = ComposeNodeKeys.SET_NODE_INIT;
                        if (composer4.inserting || !Intrinsics.areEqual(composer4.rememberedValue(), Integer.valueOf(keyHash3))) {
                            StringFormatter.updateCompositeKeyHash(keyHash3, composer4, keyHash3, composeNodeInit3);
                        }
                        ComposeNodeUpdater.update(modifier3, composer4, ComposeNodeKeys.SET_MODIFIER);
                        // Count line; e.g. 12 entries give the fixed label followed by 12.
                        String total = StringFormatter.formatWithInt("Всего записей в чеках: ", list2.size());
                        long textSize4 = ColorSchemeHelper.textSize(12);
                        IntegrationText.text(total, null, ((AppTheme) composer4.consume(LocalColors.LOCAL_COLORS)).secondaryColor, textSize4, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 3072, 0, 131058);
                        // A Spacer of height 8 separates the count from the list.
                        Spacer.emit(composer4, SizeKt.height(fillModifier3, 8));
                        // The list fills the width and its height is held between 0 and 360.
                        Modifier2 listModifier = SizeKt.heightIn(SizeKt.fillMaxWidth(fillModifier3, 1.0f), 0.0f, 360, 1);
                        ArrangementSpec arrangementSpec3 = SpacingArrangements.weightedLayout(6);
                        composer4.startReplaceableGroup(1914274635);
                        // The items lambda is rebuilt only when the list changed or nothing is
                        // stored yet, so recompositions with the same list reuse the stored
                        // lambda.
                        boolean changed = composer4.changed(list2);
                        Object remembered = composer4.rememberedValue();
                        if (changed || remembered == EmptyComposer.EMPTY) {
                            remembered = new ItemsLambda(5, list2);
                            composer4.updateRememberedValue(remembered);
                        }
                        Callback2 content = (Callback2) remembered;
                        composer4.endGroup(false);
                        // Entries are emitted lazily by lazyColumn through the remembered content
                        // lambda, not in a loop as in kind 1.
                        ConstraintUtils.lazyColumn(listModifier, null, null, false, arrangementSpec3, null, null, false, content, composer4, 24582, 238);
                        // Closes the column node; the following endGroup(false) then closes the
                        // group opened for the non-empty branch.
                        composer4.endGroup(true);
                        composer4.endGroup(false);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
