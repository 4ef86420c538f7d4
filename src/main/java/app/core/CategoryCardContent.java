/*
 * Composable card body with two layouts, chosen by which constructor built it. Kind 0 shows a
 * category statistic: a header row with the stat name, a summary line and a toggle button, and,
 * when selected is true, a divider plus a clickable row for each CategoryEntity in items,
 * highlighted when its id equals the stat's categoryId. Kind 1 shows a product: its name with a
 * coloured chip, detail and price lines, a hint, two weighted buttons and a full-width text
 * button, driven by the three Action fields. Every layout node follows one emit sequence, and each
 * startReusableNode is matched by an endNode in nesting order.
 */
package app.core;

import com.example.rfmanalytics.data.entities.CategoryEntity;

import java.util.List;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryCardContent implements SuspendFunction2 {
    /**
     * Set to 0 by the stat constructor and to 1 by the product constructor; invoke sends 1 to the
     * default branch.
     */
    public final int kind;
    /**
     * Holds a CategoryStat for kind 0 and a ProductItem for kind 1, cast back by kind inside
     * invoke.
     */
    public final Object data;

    /**
     * For kind 0 this decides whether the category list is drawn and whether the toggle's handler
     * and label change; kind 1 reads it as described in invoke.
     */
    public final boolean selected;
    /**
     * For kind 0 this is a MutableState passed to the toggle and item click handlers; for kind 1
     * it is the Action of the full-width text button.
     */
    public final Object onSelect;
    /**
     * For kind 0 this is a List of CategoryEntity, one row each; for kind 1 it is the Action of
     * the first, filled button.
     */
    public final Object items;
    /**
     * For kind 0 this is the SuspendFunction2 handed to each item's click handler; for kind 1 it
     * is the Action of the outlined button.
     */
    public final FunctionType content;

    public CategoryCardContent(ProductItem data, boolean selected, Action onSelect, Action items, Action content) {
        this.kind = 1;


        this.data = data;
        this.selected = selected;
        
        this.onSelect = onSelect;
        this.items = items;
        this.content = content;
    }

    public CategoryCardContent(boolean selected, CategoryStat data, MutableState onSelect, List items, SuspendFunction2 content) {
        this.kind = 0;

        this.selected = selected;

        this.data = data;
        
        this.onSelect = onSelect;
        this.items = items;
        this.content = content;
    }

    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) rawComposer;
                    // The body is skipped only when the low two bits of changed equal 2 and the
                    // composer allows skipping.
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier.Companion empty = Modifier.Companion;
                        Modifier paddedModifier = Modifiers.padding(empty, 10);
                        SharedSingleton top = Arrangements.top;
                        HorizontalAlignment start = Alignments.start;
                        // The outer column is top-arranged, start-aligned and padded by 10.
                        ColumnMeasure columnPolicy = Columns.measurePolicy(top, start, composer, 0);
                        // The key hash, local map and materialized modifier are captured before
                        // the node opens, then applied right after it is created or reused.
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = Images.materializeModifier(composer, paddedModifier);
                        CompositionLocals.companion.getClass();
                        NodeConstructor factory = ComposeNode.factory;
                        composer.startReusableNode();
                        // While inserting, a fresh node comes from the factory; otherwise the node
                        // already at this position is reused.
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        SetBlock setMeasurePolicy = ComposeNode.setMeasurePolicy;
                        ComposeSupport.set(columnPolicy, composer, setMeasurePolicy);
                        SetBlock setLocalMap = ComposeNode.setLocalMap;
                        ComposeSupport.set(localMap, composer, setLocalMap);
                        SetBlock setKeyHash = ComposeNode.setCompositeKeyHash;
                        // The key hash is written only on insertion or when the remembered value
                        // differs from it, so an unchanged hash costs no update.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            MiscUtils.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }
                        SetBlock setModifier = ComposeNode.setModifier;
                        ComposeSupport.set(materialized, composer, setModifier);

                        // The header row fills the width and uses spaceBetween, which puts the
                        // text column and the toggle button at opposite ends.
                        Modifier rowModifier = SizeKt.fillMaxWidth(empty, 1.0F);
                        RowMeasure rowPolicy = Rows.measurePolicy(Arrangements.spaceBetween, Alignments.centerVertically, composer, 54);
                        int rowKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier rowMaterialized = Images.materializeModifier(composer, rowModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeSupport.set(rowPolicy, composer, setMeasurePolicy);
                        ComposeSupport.set(rowLocalMap, composer, setLocalMap);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                            MiscUtils.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                        }
                        ComposeSupport.set(rowMaterialized, composer, setModifier);

                        // weight makes the text column take the row width left over after the
                        // spacer and the button.
                        Modifier textColumnModifier = RowScopeHelper.instance.weight(empty, true);
                        ColumnMeasure textColumnPolicy = Columns.measurePolicy(top, start, composer, 0);
                        int textKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap textLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier textMaterialized = Images.materializeModifier(composer, textColumnModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeSupport.set(textColumnPolicy, composer, setMeasurePolicy);
                        ComposeSupport.set(textLocalMap, composer, setLocalMap);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), textKeyHash)) {
                            MiscUtils.updateCompositeKeyHash(textKeyHash, composer, textKeyHash, setKeyHash);
                        }
                        ComposeSupport.set(textMaterialized, composer, setModifier);

                        CategoryStat stat = (CategoryStat) this.data;
                        long titleSize = FlowsKt.sp(13);
                        TextWeight bold = TextWeight.bold;
                        Texts.text(stat.name, null, 0L, titleSize, null, bold, null, 0L, null, null, 0L, 2, false, 2, 0, null, null, composer,
                                199680, 3120, 120790);
                        // The summary joins the category name and the item count with fixed label
                        // text.
                        String summary = StringBuilderHelper.appendLast(new StringBuilder("Категория: ")
                                .append(stat.categoryName).append(" • "), stat.itemCount, " поз.");
                        long summarySize = FlowsKt.sp(11);
                        ProvidableCompositionLocal colorsLocal = LocalThemeColors.local;
                        // The summary colour is the primary colour of the ThemeColors read from
                        // LocalThemeColors.
                        Texts.text(summary, null, ((ThemeColors) composer.consume(colorsLocal)).primary, summarySize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 3072, 0, 131058);
                        // Closes the text column; the spacer and button that follow belong to the
                        // header row.
                        composer.endNode();
                        float spacing = 8;
                        Spacers.spacer(composer, Modifiers.width(empty, spacing));
                        composer.startReplaceGroup(108503570);
                        boolean expanded = this.selected;
                        // Using | rather than || makes both changed checks run on every
                        // composition. The handler is rebuilt when expanded or the stat instance
                        // changes, or on first composition; otherwise the stored instance is
                        // reused.
                        boolean invalid = composer.changed(expanded) | composer.changedInstance(stat);
                        Object remembered = composer.rememberedValue();
                        Object emptyMarker = ComposerConstants.empty;
                        MutableState state = (MutableState) this.onSelect;
                        if (invalid || remembered == emptyMarker) {
                            remembered = new CategorySelectHandler(expanded, stat, state);
                            composer.updateRememberedValue(remembered);
                        }
                        Action toggle = (Action) remembered;
                        composer.endReplaceGroup();
                        // The toggle's label comes from a remembered lambda built over expanded,
                        // so it follows the current expanded value.
                        CoroutineUtils.textButton(toggle, null, false, null, null, null, null, null, null,
                                ComposableLambdas.rememberLambda(-1503235362, new CategoryCardSlot(8, expanded), composer), composer, 805306368, 510);
                        // Closes the header row; everything after this is a direct child of the
                        // outer column.
                        composer.endNode();
                        // The expanded content sits in its own replace group, so switching
                        // selected between true and false swaps a whole group.
                        composer.startReplaceGroup(-770205010);
                        if (expanded) {
                            float gap = 6;
                            Spacers.spacer(composer, Modifiers.height(empty, gap));
                            // The divider uses outlineVariant at 0.5 alpha, with a 6-unit spacer
                            // above and below.
                            ComposeSupport.horizontalDivider(null, 0.0F, Color2.withAlpha(0.5F, ((ThemeColors) composer.consume(colorsLocal)).outlineVariant), composer, 0, 3);
                            Spacers.spacer(composer, Modifiers.height(empty, gap));
                            // The list column spaces its rows 4 apart and starts empty, with no
                            // padding or size modifier.
                            ColumnMeasure listPolicy = Columns.measurePolicy(Arrangements.spacedBy(4), start, composer, 6);
                            int listKeyHash = composer.getCompoundKeyHash();
                            CompositionLocalMap listLocalMap = composer.getCurrentCompositionLocalMap();
                            Modifier listMaterialized = Images.materializeModifier(composer, empty);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(factory);
                            } else {
                                composer.useNode();
                            }
                            ComposeSupport.set(listPolicy, composer, setMeasurePolicy);
                            ComposeSupport.set(listLocalMap, composer, setLocalMap);
                            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), listKeyHash)) {
                                MiscUtils.updateCompositeKeyHash(listKeyHash, composer, listKeyHash, setKeyHash);
                            }
                            ComposeSupport.set(listMaterialized, composer, setModifier);
                            // The loop runs inside one replace group, so a change in the number of
                            // entities stays contained in that group.
                            composer.startReplaceGroup(108534960);
                            for (CategoryEntity entity : (List<CategoryEntity>) this.items) {
                                boolean current;
                                // current is true for each entity whose id matches the stat's
                                // categoryId; every other row gets the surface colour.
                                if (entity.getId() == stat.categoryId) {
                                    current = true;
                                } else {
                                    current = false;
                                }
                                Shape shape = ShapeFactory.rounded(spacing);
                                long background;
                                if (current) {
                                    // Each colour branch reads the theme inside its own replace
                                    // group with a distinct key, so the two branches never share
                                    // composition slots.
                                    composer.startReplaceGroup(-646053963);
                                    background = ((ThemeColors) composer.consume(LocalThemeColors.local)).primaryContainer;
                                    composer.endReplaceGroup();
                                } else {
                                    composer.startReplaceGroup(-645895522);
                                    background = ((ThemeColors) composer.consume(LocalThemeColors.local)).surface;
                                    composer.endReplaceGroup();
                                }
                                Modifier fullWidth = SizeKt.fillMaxWidth(empty, 1.0F);
                                composer.startReplaceGroup(-575013104);
                                SuspendFunction2 onCategoryChosen = (SuspendFunction2) this.content;
                                // The click handler is rebuilt when the callback, the stat or the
                                // entity instance changes, or on first composition.
                                boolean itemChanged = composer.changedInstance(onCategoryChosen) | composer.changedInstance(stat) | composer.changedInstance(entity);
                                Object rememberedClick = composer.rememberedValue();
                                MutableState clickState;
                                // Both paths leave clickState equal to state, and the assignment
                                // at the loop's end hands that same value to the next entity.
                                if (!itemChanged && rememberedClick != emptyMarker) {
                                    clickState = state;
                                } else {
                                    rememberedClick = new CategoryItemClickHandler(onCategoryChosen, stat, entity, clickState = state);
                                    composer.updateRememberedValue(rememberedClick);
                                }
                                Action onClick = (Action) rememberedClick;
                                composer.endReplaceGroup();
                                // Each row is a clickable, full-width surface rounded by 8, with
                                // contents from a remembered lambda built over the entity and its
                                // current flag.
                                Card.surface(Ui2Modifiers.clickable(fullWidth, (Function0) onClick), shape, background, 0L, 0.0F, 0.0F,
                                        null, ComposableLambdas.rememberLambda(800341267, new CategoryItemSlot(entity, current, 1), composer), composer, 12582912, 120);
                                state = clickState;
                            }
                            // Closes, in nesting order, the loop group, the list node, the
                            // expanded group and the outer column.
                            composer.endReplaceGroup();
                            composer.endNode();
                        }
                        composer.endReplaceGroup();
                        composer.endNode();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) rawComposer;
                    // Same skip rule as kind 0.
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier.Companion empty = Modifier.Companion;
                        // The product column is padded by 12 and spaces its children by 6.
                        Modifier paddedModifier = Modifiers.padding(empty, 12);
                        float gap = 6;
                        ColumnMeasure columnPolicy = Columns.measurePolicy(Arrangements.spacedBy(gap), Alignments.start, composer, 6);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = Images.materializeModifier(composer, paddedModifier);
                        CompositionLocals.companion.getClass();
                        NodeConstructor factory = ComposeNode.factory;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        SetBlock setMeasurePolicy = ComposeNode.setMeasurePolicy;
                        ComposeSupport.set(columnPolicy, composer, setMeasurePolicy);
                        SetBlock setLocalMap = ComposeNode.setLocalMap;
                        ComposeSupport.set(localMap, composer, setLocalMap);
                        SetBlock setKeyHash = ComposeNode.setCompositeKeyHash;
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            MiscUtils.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }
                        SetBlock setModifier = ComposeNode.setModifier;
                        ComposeSupport.set(materialized, composer, setModifier);

                        Modifier headerModifier = SizeKt.fillMaxWidth(empty, 1.0F);
                        // The header row puts the weighted product name and the chip at opposite
                        // ends.
                        RowMeasure headerPolicy = Rows.measurePolicy(Arrangements.spaceBetween, Alignments.centerVertically, composer, 54);
                        int headerKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap headerLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier headerMaterialized = Images.materializeModifier(composer, headerModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeSupport.set(headerPolicy, composer, setMeasurePolicy);
                        ComposeSupport.set(headerLocalMap, composer, setLocalMap);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), headerKeyHash)) {
                            MiscUtils.updateCompositeKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash);
                        }
                        ComposeSupport.set(headerMaterialized, composer, setModifier);

                        RowScopeHelper rowScope = RowScopeHelper.instance;
                        ProductItem product = (ProductItem) this.data;
                        String name = product.name;
                        TextWeight semiBold = TextWeight.semiBold;
                        long titleSize = FlowsKt.sp(14);
                        ProvidableCompositionLocal colorsLocal = LocalThemeColors.local;
                        long titleColor = ((ThemeColors) composer.consume(colorsLocal)).onSurface;
                        // The name takes weight in the row, so a long name shrinks to make room
                        // for the chip instead of pushing it out.
                        Texts.text(name, rowScope.weight(empty, true), titleColor, titleSize, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 199680, 0, 131024);
                        // in this variant the flag selects the dark palette
                        boolean darkTheme = this.selected;
                        boolean frozen = product.frozen;
                        // Chip background and text colours each pick one of four fixed values,
                        // chosen by frozen and by the palette flag together.
                        long chipColor = frozen ? ColorFactory.fromArgb(darkTheme ? 4282520853L : 4294962158L) : ColorFactory.fromArgb(darkTheme ? 4282264852L : 4294965473L);
                        long chipTextColor = frozen ? ColorFactory.fromArgb(darkTheme ? 4294948011L : 4291176488L) : darkTheme ? ColorFactory.fromArgb(4294956367L) : ColorFactory.fromArgb(4293284096L);
                        double stockValue = product.stockValue;
                        // Both the label prefix and the second argument passed to formatAmount
                        // depend on frozen; the amount shown is stockValue in either case.
                        String chipLabel = frozen
                                ? MiscUtils.concat("\u0417\u0430\u043c\u043e\u0440\u043e\u0436\u0435\u043d\u043e ", ProductUi.formatAmount(stockValue, ""))
                                : MiscUtils.concat("\u041e\u0446\u0435\u043d\u043a\u0430 ", ProductUi.formatAmount(stockValue, "~"));
                        // The chip is a surface rounded by 6, with its coloured text from a
                        // remembered ChipLabelSlot.
                        Card.surface(null, ShapeFactory.rounded(gap), chipColor, 0L, 0.0F, 0.0F, null,
                                ComposableLambdas.rememberLambda(-1683286189, new ChipLabelSlot(1, chipTextColor, chipLabel), composer), composer,
                                12582912, 121);
                        // Closes the header row, so the text lines below stack directly in the
                        // column.
                        composer.endNode();
                        String stockKind = frozen ? "\u0444\u0430\u043a\u0442" : "\u043e\u0446\u0435\u043d\u043a\u0430";
                        // With manualPrice set, pricing is a fixed word; otherwise it is a fixed
                        // prefix, the margin and a % sign, so a margin of 25 ends in "25%".
                        String pricing = product.manualPrice ? "\u0432\u0440\u0443\u0447\u043d\u0443\u044e"
                                : StringBuilderHelper.appendLast(new StringBuilder("\u043c\u0430\u0440\u0436\u0430 "), product.margin, "%");
                        StringBuilder builder = new StringBuilder("\u041a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u044f: ");
                        builder.append(product.category);
                        builder.append(" | \u0411\u0435\u0437 \u0434\u0432\u0438\u0436\u0435\u043d\u0438\u044f: ");
                        // The details line chains category, daysWithoutMovement, stockKind and
                        // stock between fixed labels.
                        MiscUtils.appendAll(builder, product.daysWithoutMovement, " \u0434\u043d. | \u041e\u0441\u0442\u0430\u0442\u043e\u043a (", stockKind, "): ");
                        String details = StringBuilderHelper.appendLast(builder, product.stock, " \u0448\u0442.");
                        long detailsSize = FlowsKt.sp(11);
                        Texts.text(details, null, ((ThemeColors) composer.consume(colorsLocal)).onSurfaceVariant, detailsSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 3072, 0, 131058);
                        String purchase = ProductUi.formatAmount(product.purchasePrice, "");
                        String retail = ProductUi.formatAmount(product.retailPrice, "");
                        // The prices line puts the purchase amount, pricing in parentheses, and
                        // the retail amount in one string, each amount followed by a per-unit
                        // suffix.
                        String prices = MiscUtils.appendAndBuild(new StringBuilder("\u0417\u0430\u043a\u0443\u043f\u043a\u0430: ").append(purchase)
                                .append("/\u0448\u0442. (").append(pricing)
                                .append(") \u2022 \u0420\u043e\u0437\u043d\u0438\u0446\u0430: "), retail, "/\u0448\u0442.");
                        long pricesSize = FlowsKt.sp(11);
                        Texts.text(prices, null, ((ThemeColors) composer.consume(colorsLocal)).onSurfaceVariant, pricesSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 3072, 0, 131058);
                        String hint = product.hint;
                        // A marker prefix is added only when the hint contains neither of the two
                        // marker sequences; a hint that already contains one is shown unchanged.
                        String hintText = !StringChecks.contains(hint, "\ud83d\udca1") && !StringChecks.contains(hint, "\u26a0\ufe0f")
                                ? "\ud83d\udca1 ".concat(hint) : hint;
                        long hintSize = FlowsKt.sp(11);
                        // The hint is set in medium weight, and its colour follows the palette
                        // flag.
                        Texts.text(hintText, null, darkTheme ? ColorFactory.fromArgb(4294948685L) : ColorFactory.fromArgb(4293284096L), hintSize, null, TextWeight.medium, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);

                        Modifier buttonsModifier = SizeKt.fillMaxWidth(empty, 1.0F);
                        float buttonGap = 8;
                        // The button row fills the width, spaces its children 8 apart and aligns
                        // them to the top.
                        RowMeasure buttonsPolicy = Rows.measurePolicy(Arrangements.spacedBy(buttonGap), Alignments.top, composer, 6);
                        int buttonsKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap buttonsLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier buttonsMaterialized = Images.materializeModifier(composer, buttonsModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeSupport.set(buttonsPolicy, composer, setMeasurePolicy);
                        ComposeSupport.set(buttonsLocalMap, composer, setLocalMap);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), buttonsKeyHash)) {
                            MiscUtils.updateCompositeKeyHash(buttonsKeyHash, composer, buttonsKeyHash, setKeyHash);
                        }
                        ComposeSupport.set(buttonsMaterialized, composer, setModifier);
                        Shape buttonShape = ShapeFactory.rounded(buttonGap);
                        // Button padding is built from buttonGap and gap, the same 8 and 6 used
                        // for spacing elsewhere in the card.
                        PaddingSpec buttonPadding = new PaddingSpec(buttonGap, gap, buttonGap, gap);
                        Modifier firstWeight = rowScope.weight(empty, true);
                        ComposableSlot buttonContent = ButtonSlots.buttonContent;
                        // The items Action drives the filled button and, below, the content Action
                        // drives the outlined button. Both get the same weight call, so they split
                        // the row equally.
                        CoroutineUtils.button((Action) this.items, firstWeight, false, buttonShape, null, null, null, buttonPadding, null, buttonContent, composer, 817889280, 372);
                        Shape outlinedShape = ShapeFactory.rounded(buttonGap);
                        PaddingSpec outlinedPadding = new PaddingSpec(buttonGap, gap, buttonGap, gap);
                        Modifier secondWeight = rowScope.weight(empty, true);
                        ComposableSlot outlinedContent = ButtonSlots.outlinedButtonContent;
                        CoroutineUtils.outlinedButton((Action) this.content, secondWeight, false, outlinedShape, null, null, null, outlinedPadding, null, outlinedContent, composer, 817889280, 372);
                        // Closes the button row before the full-width text button is added to the
                        // column.
                        composer.endNode();
                        float smallPadding = 2;
                        PaddingSpec textPadding = new PaddingSpec(buttonGap, smallPadding, buttonGap, smallPadding);
                        Modifier textButtonModifier = SizeKt.fillMaxWidth(empty, 1.0F);
                        ComposableSlot textContent = ButtonSlots.textButtonContent;
                        // The onSelect Action drives a full-width text button with tighter
                        // padding, 8 and 2.
                        CoroutineUtils.textButton((Action) this.onSelect, textButtonModifier, false, null, null, null, null, textPadding, null, textContent, composer, 817889328, 380);
                        // Closes the outer product column opened at the top of this branch.
                        composer.endNode();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
