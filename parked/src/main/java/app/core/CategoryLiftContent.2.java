// CategoryLiftContent's sections that no job reaches yet (variants 2-5 and default), lines unchanged;
// variants 0 (relations card) and 1 (the import button's label) are in src/main/java/app/core/CategoryLiftContent.java.
package app.core;

import com.example.rfmanalytics.domain.analytics.CategoryLiftAssociation;

import java.util.List;
            /**
             * Variant 2 lays out a column with a title that holds the transaction item count,
             * followed by a fixed subtitle. obj2 is cast to Composer and obj3 to Number, so any
             * other argument types throw ClassCastException here.
             */
            case 2:
                Composer composer3 = (Composer) obj2;
                int iIntValue3 = ((Number) obj3).intValue();
                /**
                 * The body is composed unless the flags masked with 17 equal exactly 16 and the
                 * composer also reports it may skip. Example: flags 16 while skipping goes to
                 * skipToGroupEnd, while flags 17, or 16 when not skipping, composes the content.
                 */
                if ((iIntValue3 & 17) != 16 || !composer3.getSkipping()) {
                    // Children of this column are spaced 2 apart and take the shared column
                    // alignment.
                    SpacedAlignedArrangement spacedAlignedArrangementG2 = Arrangements.spacedBy(2);
                    FillModifiers modifierBase2 = FillModifiers.INSTANCE;
                    ColumnMeasurePolicy measurePolicyA2 = ColumnPolicies.columnMeasurePolicy(spacedAlignedArrangementG2, Alignments.columnAlignment, composer3, 6);
                    // The compound key hash is read before the node starts, so the comparison
                    // below checks it against the value remembered at this slot.
                    int i2 = composer3.compoundKeyHash;
                    CompositionImpl compositionImplM2 = composer3.currentCompositionLocalMap();
                    Modifier modifierU2 = Images.materializeModifier(composer3, modifierBase2);
                    ApplyFunction applyFunction2 = ComposeNode.constructor;
                    // startReusableNode must come before createNode or useNode, and is paired with
                    // the end(true) after the children. Removing either side leaves the composer's
                    // groups unbalanced.
                    composer3.startReusableNode();
                    // While inserting, a fresh node is built from the shared constructor.
                    // Otherwise the existing node is reused, and only the setters below refresh
                    // its properties.
                    if (composer3.inserting) {
                        composer3.createNode(applyFunction2);
                    } else {
                        composer3.useNode();
                    }
                    // Measure policy, local map, composite key hash and modifier are applied to
                    // the node in this order, and all of them run before any child text is emitted
                    // into it.
                    Updater.set(measurePolicyA2, composer3, ComposeNode.setMeasurePolicy);
                    Updater.set(compositionImplM2, composer3, ComposeNode.setLocalMap);
                    SetBlock setBlock2 = ComposeNode.setCompositeKeyHash;
                    // The key hash is written only when inserting or when the remembered value
                    // differs from the current hash. An unchanged hash therefore costs no write on
                    // recomposition.
                    if (composer3.inserting || !Intrinsics.areEqual(composer3.rememberedValue(), Integer.valueOf(i2))) {
                        ComposerHelper.applyCompositeKeyHash(i2, composer3, i2, setBlock2);
                    }
                    Updater.set(modifierU2, composer3, ComposeNode.setModifier);
                    // The current transactionItems count is joined between the prefix and suffix
                    // fragments, so the title follows the list size on each recomposition.
                    String title2 = StringBuilderHelper.format(this.state.transactionItems.size(), "\u041f\u043e\u0437\u0438\u0446\u0438\u0438 \u0447\u0435\u043a\u043e\u0432 (", ")");
                    FontWeight fontWeight2 = FontWeight.titleWeight;
                    long jR2 = FlowsKt.sp(18);
                    CompositionKey compositionKey2 = LocalThemeColors.key;
                    // The title uses the theme heading color at 18 sp with the title weight. The
                    // theme key is consumed again for the subtitle on the next line.
                    Texts.text(title2, null, ((ColorScheme) composer3.consume(compositionKey2)).headingColor, jR2, null, fontWeight2, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 199680, 0, 131026);
                    // The fixed subtitle is drawn smaller, at 12 sp, in the theme's secondary text
                    // color.
                    Texts.text("\u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u043d\u0430 \u043f\u043e\u0437\u0438\u0446\u0438\u044e \u0434\u043b\u044f \u0440\u0443\u0447\u043d\u043e\u0439 \u0441\u043c\u0435\u043d\u044b \u043a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u0438", null, ((ColorScheme) composer3.consume(compositionKey2)).secondaryTextColor, FlowsKt.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 3078, 0, 131058);
                    // Closes the node opened by startReusableNode, after both texts are emitted.
                    composer3.end(true);
                } else {
                    // When skipping, the content from the previous composition stays in place
                    // unchanged.
                    composer3.skipToGroupEnd();
                }
                break;
            /**
             * Variant 3 derives anonymous revenue figures from the state and shows them in a
             * rounded, tinted card.
             */
            case 3:
                Composer composer4 = (Composer) obj2;
                int iIntValue4 = ((Number) obj3).intValue();
                if ((iIntValue4 & 17) != 16 || !composer4.getSkipping()) {
                    // Both amounts and the receipt count are read from one state object, so the
                    // percentage and the average are based on the same snapshot.
                    MainUiState mainUiState2 = this.state;
                    double d = mainUiState2.totalRevenueAmount;
                    double d2 = mainUiState2.anonymousRevenueAmount;
                    // Anonymous share of revenue in percent, or 0 when total revenue is not
                    // positive. Example: 250 of 1000 gives 25.0.
                    double d3 = d > 0.0d ? (d2 / d) * 100.0d : 0.0d;
                    int receiptsCount = mainUiState2.anonymousReceiptsCount;
                    // Average anonymous receipt, or 0 with no anonymous receipts. Example: 250
                    // over 5 receipts gives 50.0. Both guards avoid dividing by zero.
                    double d4 = receiptsCount > 0 ? d2 / receiptsCount : 0.0d;
                    // The card corners are rounded with radius 16.
                    Shape shapeA = ShapeFactory.rounded(16);
                    CompositionKey compositionKey3 = LocalThemeColors.key;
                    // Card background is the theme card tint at 0.55 alpha. The width-1 border
                    // uses the border tint at 0.35.
                    long j = Color2.withAlpha(0.55f, ((ColorScheme) composer4.consume(compositionKey3)).cardTint);
                    Border borderA = Updater.border(1, Color2.withAlpha(0.35f, ((ColorScheme) composer4.consume(compositionKey3)).borderTint));
                    // The percent and average computed above are handed to the card content, not
                    // recomputed there.
                    Card.show(androidx.compose.foundation.layout.c.c(FillModifiers.INSTANCE, 1.0f), shapeA, j, 0L, 0.0f, 0.0f, borderA, ComposableLambdas.lambda(-1549885911, new AnonymousRevenueContent(this.state, d3, d4), composer4), composer4, 12582918, 56);
                } else {
                    // When skipping, the card from the previous composition stays in place.
                    composer4.skipToGroupEnd();
                }
                break;
            /**
             * Variant 4 emits a horizontally scrolling row that holds one card per anonymous
             * category summary.
             */
            case 4:
                Composer composer5 = (Composer) obj2;
                int iIntValue5 = ((Number) obj3).intValue();
                if ((iIntValue5 & 17) != 16 || !composer5.getSkipping()) {
                    // Full-width row that scrolls horizontally. The scroll state is remembered, so
                    // the position survives recomposition.
                    Modifier modifierX = Runtime.horizontalScroll(androidx.compose.foundation.layout.c.c(FillModifiers.INSTANCE, 1.0f), Runtime.rememberScrollState(composer5));
                    // Cards in the row are spaced 8 apart and use the shared row alignment.
                    RowMeasurePolicy rowMeasurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(8), Alignments.rowAlignment, composer5, 6);
                    int i3 = composer5.compoundKeyHash;
                    CompositionImpl compositionImplM3 = composer5.currentCompositionLocalMap();
                    Modifier modifierU3 = Images.materializeModifier(composer5, modifierX);
                    ApplyFunction applyFunction3 = ComposeNode.constructor;
                    // The row node is started and either created or reused in the same way as the
                    // column nodes in the other variants.
                    composer5.startReusableNode();
                    if (composer5.inserting) {
                        composer5.createNode(applyFunction3);
                    } else {
                        composer5.useNode();
                    }
                    Updater.set(rowMeasurePolicy, composer5, ComposeNode.setMeasurePolicy);
                    Updater.set(compositionImplM3, composer5, ComposeNode.setLocalMap);
                    SetBlock setBlock3 = ComposeNode.setCompositeKeyHash;
                    // Same rule as the other variants: the hash is written only on insert or when
                    // it has changed.
                    if (composer5.inserting || !Intrinsics.areEqual(composer5.rememberedValue(), Integer.valueOf(i3))) {
                        ComposerHelper.applyCompositeKeyHash(i3, composer5, i3, setBlock3);
                    }
                    Updater.set(modifierU3, composer5, ComposeNode.setModifier);
                    // The loop runs inside a replace group. end(false) closes that group before
                    // end(true) closes the row node, and this order mirrors the order in which
                    // they were started.
                    composer5.startReplaceGroup(-2109795541);
                    // One small card per anonymous category. An empty breakdown leaves the row
                    // empty.
                    for (CategorySummary categorySummary : (List<CategorySummary>) this.state.anonymousCategoryBreakdown) {
                        Shape shapeA2 = ShapeFactory.rounded(12);
                        CompositionKey compositionKey4 = LocalThemeColors.key;
                        // Each card uses the theme card background, a width-1 border in the card
                        // border color and corners of radius 12. Its content lambda wraps the
                        // current summary.
                        Card.show(null, shapeA2, ((ColorScheme) composer5.consume(compositionKey4)).cardBackground, 0L, 0.0f, 0.0f, Updater.border(1, ((ColorScheme) composer5.consume(compositionKey4)).cardBorder), ComposableLambdas.lambda(181958860, new ComposableContent(9, categorySummary), composer5), composer5, 12582912, 57);
                    }
                    composer5.end(false);
                    composer5.end(true);
                } else {
                    // When skipping, the previous row and its cards are kept.
                    composer5.skipToGroupEnd();
                }
                break;
            /**
             * Variant 5 shows a fixed heading and, below it, a description chosen by the current
             * cycles view mode.
             */
            case 5:
                Composer composer6 = (Composer) obj2;
                int iIntValue6 = ((Number) obj3).intValue();
                if ((iIntValue6 & 17) != 16 || !composer6.getSkipping()) {
                    SpacedAlignedArrangement spacedAlignedArrangementG3 = Arrangements.spacedBy(2);
                    FillModifiers modifierBase3 = FillModifiers.INSTANCE;
                    // The column layout is the same as in variant 2, with children spaced 2 apart.
                    ColumnMeasurePolicy measurePolicyA3 = ColumnPolicies.columnMeasurePolicy(spacedAlignedArrangementG3, Alignments.columnAlignment, composer6, 6);
                    int i4 = composer6.compoundKeyHash;
                    CompositionImpl compositionImplM4 = composer6.currentCompositionLocalMap();
                    Modifier modifierU4 = Images.materializeModifier(composer6, modifierBase3);
                    ApplyFunction applyFunction4 = ComposeNode.constructor;
                    composer6.startReusableNode();
                    if (composer6.inserting) {
                        composer6.createNode(applyFunction4);
                    } else {
                        composer6.useNode();
                    }
                    Updater.set(measurePolicyA3, composer6, ComposeNode.setMeasurePolicy);
                    Updater.set(compositionImplM4, composer6, ComposeNode.setLocalMap);
                    SetBlock setBlock4 = ComposeNode.setCompositeKeyHash;
                    // Hash is written on insert or when it differs from the remembered value.
                    if (composer6.inserting || !Intrinsics.areEqual(composer6.rememberedValue(), Integer.valueOf(i4))) {
                        ComposerHelper.applyCompositeKeyHash(i4, composer6, i4, setBlock4);
                    }
                    Updater.set(modifierU4, composer6, ComposeNode.setModifier);
                    // The heading is drawn at 22 sp with the title weight in the theme heading
                    // color.
                    long jR4 = FlowsKt.sp(22);
                    FontWeight fontWeight4 = FontWeight.titleWeight;
                    CompositionKey compositionKey5 = LocalThemeColors.key;
                    Texts.text("\u0426\u0438\u043a\u043b\u044b \u043f\u043e\u043a\u0443\u043f\u043e\u043a", null, ((ColorScheme) composer6.consume(compositionKey5)).headingColor, jR4, null, fontWeight4, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer6, 199686, 3120, 120786);
                    // The description is chosen by cyclesViewMode ordinal 0, 1 or 2. Any other
                    // ordinal throws NoBranchMatchedException, so a new mode needs a branch here.
                    int ordinal = this.state.cyclesViewMode.ordinal();
                    String description;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new NoBranchMatchedException();
                            }
                            description = "\u041e\u0442\u0434\u0435\u043b\u044c\u043d\u044b\u0439 \u0441\u043f\u0440\u043e\u0441 \u043d\u0435\u0438\u0434\u0435\u043d\u0442\u0438\u0444\u0438\u0446\u0438\u0440\u043e\u0432\u0430\u043d\u043d\u044b\u0445 \u043f\u043e\u043a\u0443\u043f\u0430\u0442\u0435\u043b\u0435\u0439 (\u0431\u0435\u0437 \u043a\u0430\u0440\u0442)";
                        } else {
                            description = "\u0420\u0438\u0442\u043c \u0432\u0438\u0437\u0438\u0442\u043e\u0432 \u0438\u0434\u0435\u043d\u0442\u0438\u0444\u0438\u0446\u0438\u0440\u043e\u0432\u0430\u043d\u043d\u044b\u0445 \u043a\u043b\u0438\u0435\u043d\u0442\u043e\u0432 (\u0431\u0435\u0437 \u0430\u043d\u043e\u043d\u0438\u043c\u043e\u0432)";
                        }
                    } else {
                        description = "\u0427\u0430\u0441\u0442\u043e\u0442\u0430 \u043f\u0440\u043e\u0434\u0430\u0436 \u043a\u0430\u0436\u0434\u043e\u0433\u043e \u0442\u043e\u0432\u0430\u0440\u0430 \u043f\u043e \u043c\u0430\u0433\u0430\u0437\u0438\u043d\u0443 (\u0432\u0441\u0435 \u0447\u0435\u043a\u0438)";
                    }
                    // The chosen description is drawn at 13 sp in the theme's secondary text
                    // color.
                    Texts.text(description, null, ((ColorScheme) composer6.consume(compositionKey5)).secondaryTextColor, FlowsKt.sp(13), null, null, null, 0L, null, null, FlowsKt.sp(18), 0, false, 0, 0, null, null, composer6, 3072, 6, 130034);
                    // Closes the column node after the heading and description.
                    composer6.end(true);
                } else {
                    // When skipping, the heading and description from the last composition remain.
                    composer6.skipToGroupEnd();
                }
                break;
            /**
             * The default branch repeats variant 2's column layout. It counts
             * uncertainTransactionItems instead of transactionItems and shows a different fixed
             * subtitle.
             */
            default:
                // Reached for every variant not matched above, including unexpected values.
                Composer composer7 = (Composer) obj2;
                int iIntValue7 = ((Number) obj3).intValue();
                /**
                 * The same flag and skipping test as in the numbered variants decides whether the
                 * column is recomposed.
                 */
                if ((iIntValue7 & 17) != 16 || !composer7.getSkipping()) {
                    SpacedAlignedArrangement spacedAlignedArrangementG4 = Arrangements.spacedBy(2);
                    FillModifiers modifierBase4 = FillModifiers.INSTANCE;
                    ColumnMeasurePolicy measurePolicyA4 = ColumnPolicies.columnMeasurePolicy(spacedAlignedArrangementG4, Alignments.columnAlignment, composer7, 6);
                    int i6 = composer7.compoundKeyHash;
                    CompositionImpl compositionImplM5 = composer7.currentCompositionLocalMap();
                    Modifier modifierU5 = Images.materializeModifier(composer7, modifierBase4);
                    ApplyFunction applyFunction5 = ComposeNode.constructor;
                    // Node start and create-or-reuse follow the same order as in variant 2, and
                    // end(true) below closes it.
                    composer7.startReusableNode();
                    if (composer7.inserting) {
                        composer7.createNode(applyFunction5);
                    } else {
                        composer7.useNode();
                    }
                    Updater.set(measurePolicyA4, composer7, ComposeNode.setMeasurePolicy);
                    Updater.set(compositionImplM5, composer7, ComposeNode.setLocalMap);
                    SetBlock setBlock5 = ComposeNode.setCompositeKeyHash;
                    // The hash is written only on insert or after a change.
                    if (composer7.inserting || !Intrinsics.areEqual(composer7.rememberedValue(), Integer.valueOf(i6))) {
                        ComposerHelper.applyCompositeKeyHash(i6, composer7, i6, setBlock5);
                    }
                    Updater.set(modifierU5, composer7, ComposeNode.setModifier);
                    // The title embeds the current uncertainTransactionItems count between fixed
                    // prefix and suffix fragments.
                    String title7 = StringBuilderHelper.format(this.state.uncertainTransactionItems.size(), "\u0421\u043e\u043c\u043d\u0438\u0442\u0435\u043b\u044c\u043d\u044b\u0435 \u043f\u043e\u0437\u0438\u0446\u0438\u0438 (", ")");
                    FontWeight fontWeight7 = FontWeight.titleWeight;
                    long jR7 = FlowsKt.sp(18);
                    CompositionKey compositionKey7 = LocalThemeColors.key;
                    // The title uses the heading color at 18 sp with the title weight, matching
                    // variant 2's title.
                    Texts.text(title7, null, ((ColorScheme) composer7.consume(compositionKey7)).headingColor, jR7, null, fontWeight7, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 199680, 0, 131026);
                    // The subtitle is drawn at 12 sp in the theme's secondary text color.
                    Texts.text("\u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u043d\u0430 \u043f\u043e\u0437\u0438\u0446\u0438\u044e \u0434\u043b\u044f \u0441\u043c\u0435\u043d\u044b \u043a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u0438 \u0438 \u0430\u0432\u0442\u043e\u043e\u0431\u0443\u0447\u0435\u043d\u0438\u044f \u0431\u0430\u0437\u044b", null, ((ColorScheme) composer7.consume(compositionKey7)).secondaryTextColor, FlowsKt.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 3078, 0, 131058);
                    composer7.end(true);
                } else {
                    // When skipping, the previous title and subtitle stay as they were.
                    composer7.skipToGroupEnd();
                }
                break;
