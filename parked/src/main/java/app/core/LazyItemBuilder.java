package app.core;

/**
 * Lazy-list header item: a full-width row with a title column on the left and actions on the
 * right. Kind 0 builds the lost-revenue header and every other kind builds the purchase-planning
 * one. stateFlow must hold the matching state type, or the cast fails.
 */
public final class LazyItemBuilder implements ComposableFunction3 {
    public final MutableState stateFlow;
    public final Action header;
    public final Action footer;
    public final int kind;

    public LazyItemBuilder(Action header, Action footer, MutableState mutableState, int kind) {
        this.kind = kind;
        this.header = header;
        this.footer = footer;
        this.stateFlow = mutableState;
    }

    @Override
    public final Object invokeItem(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0: {
                LazyItemScope lazyItemScope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                int i = ((Number) p3).intValue();
                Intrinsics.checkParameterIsNotNull(lazyItemScope, "\u0024this\u0024item");
                // The whole item is skipped when bit 0x10 of the flags is set, bit 0x01 is clear
                // and the composer allows skipping.
                if ((i & 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    FillModifiers companion = FillModifiers.INSTANCE;
                    Modifier fullWidth = androidx.compose.foundation.layout.c.c(companion, 1.0f);
                    // Space-between puts the column and the action row at opposite edges, and both
                    // are centered vertically.
                    RowPolicy rowPolicy = RowPolicies.create(Arrangements.spaceBetween, Alignments.centerVertically, composer, 54);
                    int keyHash = composer.compoundKeyHash;
                    LocalsMap locals = composer.currentLocals();
                    Modifier composed = Images.materialize(composer, fullWidth);
                    DefaultsProvider.defaults.getClass();
                    ApplyFunction e = ComposeNode.constructor;
                    // Every node follows the same order: start, create when inserting or reuse
                    // otherwise, then set the measure policy, locals, key hash and modifier. Each
                    // start must be paired with an end(true).
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(e);
                    } else {
                        composer.useNode();
                    }
                    SetBlock setBlock = ComposeNode.setMeasurePolicy;
                    Updater.set(rowPolicy, composer, setBlock);
                    SetBlock setBlock2 = ComposeNode.setLocals;
                    Updater.set(locals, composer, setBlock2);
                    SetBlock setBlock3 = ComposeNode.setKeyHash;
                    // The key hash is written only on insert or when the remembered value differs,
                    // which avoids a redundant update on recomposition.
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        MessageFormatter.applyKeyHash(keyHash, composer, keyHash, setBlock3);
                    }
                    SetBlock setBlock4 = ComposeNode.setModifier;
                    Updater.set(composed, composer, setBlock4);
                    // The column is weighted, so it takes the width that the action row leaves.
                    Modifier weighted = WeightScope.INSTANCE.weight(companion, true);
                    ColumnPolicy columnPolicy = ColumnPolicies.create(Arrangements.top, Alignments.start, composer, 0);
                    int columnKeyHash = composer.compoundKeyHash;
                    LocalsMap columnLocals = composer.currentLocals();
                    Modifier composed2 = Images.materialize(composer, weighted);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(e);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(columnPolicy, composer, setBlock);
                    Updater.set(columnLocals, composer, setBlock2);
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                        MessageFormatter.applyKeyHash(columnKeyHash, composer, columnKeyHash, setBlock3);
                    }
                    Updater.set(composed2, composer, setBlock4);
                    // The title ("Revenue at risk") is 22sp bold in the theme's title color. The
                    // subtitle below it is 12sp in the subtitle color.
                    long titleSize = StateFactory.spUnit(22);
                    FontWeight fontWeight = FontWeight.bold;
                    CompositionKey compositionKey = LocalThemeColors.key;
                    TextComposables.text("Выручка под риском", null, ((ColorScheme) composer.consume(compositionKey)).titleColor, titleSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null,
                            composer, 199686, 3120, 120786);
                    TextComposables.text("Оценка потенциальных потерь по регулярным клиентам с задержкой визита", null, ((ColorScheme) composer.consume(compositionKey)).subtitleColor,
                            StateFactory.spUnit(12), null, null, null, 0L, null, null, StateFactory.spUnit(16), 0, false, 0, 0, null, null, composer, 3078, 6, 130034);
                    // Closes the title column before the action row opens, so the row is a sibling
                    // of the column, not its child.
                    composer.end(true);
                    RowPolicy actionsRowPolicy = RowPolicies.create(Arrangements.spacedBy(4), Alignments.centerVertically, composer, 54);
                    int actionsKeyHash = composer.compoundKeyHash;
                    LocalsMap actionsLocals = composer.currentLocals();
                    Modifier composed3 = Images.materialize(composer, companion);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(e);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(actionsRowPolicy, composer, setBlock);
                    Updater.set(actionsLocals, composer, setBlock2);
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), actionsKeyHash)) {
                        MessageFormatter.applyKeyHash(actionsKeyHash, composer, actionsKeyHash, setBlock3);
                    }
                    Updater.set(composed3, composer, setBlock4);
                    // Each conditional sits in its own replace group with a fixed key, so showing
                    // or hiding one does not shift the other's slots.
                    composer.startReplaceGroup(1669493759);
                    // The upgrade prompt, wired to header, appears only when the state's isPro
                    // flag is false.
                    if (!((LostRevenueUiState) stateFlow.getValue()).isPro) {
                        ScaffoldCompose.upgradePrompt(null, header, composer, 0, 1);
                    }
                    composer.end(false);
                    composer.startReplaceGroup(1669498538);
                    // Without a footer action, the icon button is left out.
                    if (footer != null) {
                        IconButtons.iconButton(footer, null, false, null, null, RevenueSingletons.actionContent, composer, 196608, 30);
                    }
                    composer.end(false);
                    // These two ends close the action row and then the outer row, matching the two
                    // starts still open.
                    composer.end(true);
                    composer.end(true);
                }
                return Unit.INSTANCE;
            }
            // Mirrors kind 0 with the purchase texts, PurchasePlanUiState, its own group keys and
            // PurchaseSingletons content.
            default: {
                LazyItemScope lazyItemScope2 = (LazyItemScope) p1;
                Composer composer2 = (Composer) p2;
                int i5 = ((Number) p3).intValue();
                Intrinsics.checkParameterIsNotNull(lazyItemScope2, "\u0024this\u0024item");
                if ((i5 & 0x11) == 16 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    FillModifiers companion2 = FillModifiers.INSTANCE;
                    Modifier fullWidth2 = androidx.compose.foundation.layout.c.c(companion2, 1.0f);
                    RowPolicy rowPolicy2 = RowPolicies.create(Arrangements.spaceBetween, Alignments.centerVertically, composer2, 54);
                    int keyHash2 = composer2.compoundKeyHash;
                    LocalsMap locals2 = composer2.currentLocals();
                    Modifier composed4 = Images.materialize(composer2, fullWidth2);
                    DefaultsProvider.defaults.getClass();
                    ApplyFunction e2 = ComposeNode.constructor;
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(e2);
                    } else {
                        composer2.useNode();
                    }
                    SetBlock setBlock5 = ComposeNode.setMeasurePolicy;
                    Updater.set(rowPolicy2, composer2, setBlock5);
                    SetBlock setBlock6 = ComposeNode.setLocals;
                    Updater.set(locals2, composer2, setBlock6);
                    SetBlock setBlock7 = ComposeNode.setKeyHash;
                    if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), keyHash2)) {
                        MessageFormatter.applyKeyHash(keyHash2, composer2, keyHash2, setBlock7);
                    }
                    SetBlock setBlock8 = ComposeNode.setModifier;
                    Updater.set(composed4, composer2, setBlock8);
                    Modifier weighted2 = WeightScope.INSTANCE.weight(companion2, true);
                    ColumnPolicy columnPolicy2 = ColumnPolicies.create(Arrangements.top, Alignments.start, composer2, 0);
                    int columnKeyHash2 = composer2.compoundKeyHash;
                    LocalsMap columnLocals2 = composer2.currentLocals();
                    Modifier composed5 = Images.materialize(composer2, weighted2);
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(e2);
                    } else {
                        composer2.useNode();
                    }
                    Updater.set(columnPolicy2, composer2, setBlock5);
                    Updater.set(columnLocals2, composer2, setBlock6);
                    if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), columnKeyHash2)) {
                        MessageFormatter.applyKeyHash(columnKeyHash2, composer2, columnKeyHash2, setBlock7);
                    }
                    Updater.set(composed5, composer2, setBlock8);
                    long titleSize2 = StateFactory.spUnit(22);
                    FontWeight fontWeight2 = FontWeight.bold;
                    CompositionKey compositionKey2 = LocalThemeColors.key;
                    TextComposables.text("Закупки и сток", null, ((ColorScheme) composer2.consume(compositionKey2)).titleColor, titleSize2, null, fontWeight2, null, 0L, null, null, 0L, 2, false, 1, 0, null, null,
                            composer2, 199686, 3120, 120786);
                    TextComposables.text("Автозаказ по стабильности спроса и выявление неликвида", null, ((ColorScheme) composer2.consume(compositionKey2)).subtitleColor,
                            StateFactory.spUnit(12), null, null, null, 0L, null, null, StateFactory.spUnit(16), 0, false, 0, 0, null, null, composer2, 3078, 6, 130034);
                    composer2.end(true);
                    RowPolicy actionsRowPolicy2 = RowPolicies.create(Arrangements.spacedBy(4), Alignments.centerVertically, composer2, 54);
                    int actionsKeyHash2 = composer2.compoundKeyHash;
                    LocalsMap actionsLocals2 = composer2.currentLocals();
                    Modifier composed6 = Images.materialize(composer2, companion2);
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(e2);
                    } else {
                        composer2.useNode();
                    }
                    Updater.set(actionsRowPolicy2, composer2, setBlock5);
                    Updater.set(actionsLocals2, composer2, setBlock6);
                    if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), actionsKeyHash2)) {
                        MessageFormatter.applyKeyHash(actionsKeyHash2, composer2, actionsKeyHash2, setBlock7);
                    }
                    Updater.set(composed6, composer2, setBlock8);
                    composer2.startReplaceGroup(70500019);
                    if (!((PurchasePlanUiState) stateFlow.getValue()).isPro) {
                        ScaffoldCompose.upgradePrompt(null, header, composer2, 0, 1);
                    }
                    composer2.end(false);
                    composer2.startReplaceGroup(70504798);
                    if (footer != null) {
                        IconButtons.iconButton(footer, null, false, null, null, PurchaseSingletons.actionContent, composer2, 196608, 30);
                    }
                    composer2.end(false);
                    composer2.end(true);
                    composer2.end(true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
