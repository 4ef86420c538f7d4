// Purchase-plan kind of LazyItemBuilder, lines unchanged; parked until its screen is brought in.
// LazyItemBuilder.invoke:
            // Mirrors kind 0 with the purchase texts, PurchasePlanUiState, its own group keys and
            // PurchaseSingletons content.
            default: {
                LazyItemScope lazyItemScope2 = (LazyItemScope) p1;
                Composer composer2 = (Composer) p2;
                int i5 = ((Number) p3).intValue();
                Intrinsics.checkParameterIsNotNull(lazyItemScope2, "\u0024this\u0024item");
                // The body is skipped only when the changed flags masked with 0x11 (17) read
                // exactly 16 and the composer reports it may skip. For example, 16 or 48 can skip,
                // while 17 or 0 always redraws. The skip path calls skipToGroupEnd so the group
                // structure stays balanced.
                if ((i5 & 0x11) == 16 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // This opens the outer full-width row, which puts space between the title
                    // column and the action row and centres them vertically. The row stays open
                    // until the last end(true) in this branch.
                    FillModifiers companion2 = FillModifiers.INSTANCE;
                    Modifier fullWidth2 = androidx.compose.foundation.layout.c.c(companion2, 1.0f);
                    RowPolicy rowPolicy2 = RowPolicies.create(Arrangements.spaceBetween, Alignments.centerVertically, composer2, 54);
                    int keyHash2 = composer2.compoundKeyHash;
                    LocalsMap locals2 = composer2.currentLocals();
                    Modifier composed4 = Images.materialize(composer2, fullWidth2);
                    DefaultsProvider.defaults.getClass();
                    ApplyFunction e2 = ComposeNode.constructor;
                    composer2.startReusableNode();
                    // On first insertion a new node is created from the shared constructor. On
                    // later compositions the existing node is reused, and the setters below write
                    // onto whichever node is current.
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
                    // The key hash is written only when inserting or when the remembered value
                    // differs, so an unchanged node skips the write.
                    if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), keyHash2)) {
                        MessageFormatter.applyKeyHash(keyHash2, composer2, keyHash2, setBlock7);
                    }
                    SetBlock setBlock8 = ComposeNode.setModifier;
                    Updater.set(composed4, composer2, setBlock8);
                    // The weighted column takes the row width that the action row leaves over.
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
                    // The same four setters are reused for every node in this branch, in the same
                    // order: measure policy, locals, key hash, then modifier.
                    Updater.set(columnPolicy2, composer2, setBlock5);
                    Updater.set(columnLocals2, composer2, setBlock6);
                    if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), columnKeyHash2)) {
                        MessageFormatter.applyKeyHash(columnKeyHash2, composer2, columnKeyHash2, setBlock7);
                    }
                    Updater.set(composed5, composer2, setBlock8);
                    long titleSize2 = StateFactory.spUnit(22);
                    FontWeight fontWeight2 = FontWeight.bold;
                    CompositionKey compositionKey2 = LocalThemeColors.key;
                    // Both text colours are read from the theme local on each run, so a theme
                    // change shows on the next recomposition.
                    TextComposables.text("Закупки и сток", null, ((ColorScheme) composer2.consume(compositionKey2)).titleColor, titleSize2, null, fontWeight2, null, 0L, null, null, 0L, 2, false, 1, 0, null, null,
                            composer2, 199686, 3120, 120786);
                    TextComposables.text("Автозаказ по стабильности спроса и выявление неликвида", null, ((ColorScheme) composer2.consume(compositionKey2)).subtitleColor,
                            StateFactory.spUnit(12), null, null, null, 0L, null, null, StateFactory.spUnit(16), 0, false, 0, 0, null, null, composer2, 3078, 6, 130034);
                    // This closes the title column. The action row opened next is its sibling
                    // inside the outer row.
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
                    // The replace group is ended by end(false) whether or not the prompt is drawn,
                    // which keeps group starts and ends paired.
                    composer2.startReplaceGroup(70500019);
                    // The upgrade prompt appears only while the plan state read from stateFlow is
                    // not Pro. The value is read again on every composition.
                    if (!((PurchasePlanUiState) stateFlow.getValue()).isPro) {
                        ScaffoldCompose.upgradePrompt(null, header, composer2, 0, 1);
                    }
                    composer2.end(false);
                    composer2.startReplaceGroup(70504798);
                    // When footer is null no icon button is emitted, but its group is still opened
                    // and closed.
                    if (footer != null) {
                        IconButtons.iconButton(footer, null, false, null, null, PurchaseSingletons.actionContent, composer2, 196608, 30);
                    }
                    composer2.end(false);
                    // The first end(true) closes the action row and the second closes the outer
                    // row. Dropping either one leaves the node tree unbalanced.
                    composer2.end(true);
                    composer2.end(true);
                }
                return Unit.INSTANCE;
            }
