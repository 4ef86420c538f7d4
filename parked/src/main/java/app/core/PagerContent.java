package app.core;

import androidx.compose.foundation.layout.FillElement;

import com.example.rfmanalytics.data.entities.BusinessType;

import java.util.List;

/**
 * Composable body with two modes chosen by mode. Mode 0 draws the column content: the top row, the
 * pager, the indicator dots and the bottom button. Any other mode draws the outer card and passes
 * a new PagerContent with mode 0 as its content.
 */
public final class PagerContent implements Function2 {
    public final int mode;
    public final int $pageIndex;
    public final List $items;
    public final Action $onNext;
    public final PagerStateHolder $buttonStyle;
    public final BusinessType $businessType;
    public final Function1 $onSelect;
    public final CoroutineScopeProvider $steps;

    /**
     * The last int is the mode and the first is the page index. Swapping them still compiles but
     * selects the wrong body.
     */
    public PagerContent(int i, List list, Action action, PagerStateHolder pagerStateHolder, BusinessType businessType, Function1 function1, CoroutineScopeProvider coroutineScopeProvider, int i2) {
        this.mode = i2;
        this.$pageIndex = i;
        this.$items = list;
        this.$onNext = action;
        this.$buttonStyle = pagerStateHolder;
        this.$businessType = businessType;
        this.$onSelect = function1;
        this.$steps = coroutineScopeProvider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                // When the low two bits of the change mask equal 2 and the composer allows
                // skipping, the previous output is kept and nothing below runs.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier modifierH = androidx.compose.foundation.layout.a.h(androidx.compose.foundation.layout.c.c(FillModifiers.root, 1.0F), 20);
                    ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.centerHorizontally, composer, 48);
                    // Each node block repeats the same order: read the key hash and locals, start
                    // the reusable node, create or reuse it, then set policy, locals, key hash and
                    // modifier. Every block must be closed by its own end(true).
                    int columnKeyHash = composer.compoundKeyHash;
                    LocalMap columnLocals = composer.currentLocalMap();
                    Modifier columnModifier = ModifierMaterializer.materialize(composer, modifierH);
                    DefaultsProvider.defaults.getClass();
                    NodeFactory nodeFactory = ComposeNode.factory;
                    composer.startReusableNode();
                    // A node is created only during insertion. On recomposition the existing node
                    // is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(columnPolicy, composer, ComposeNode.measurePolicySetter);
                    Updater.set(columnLocals, composer, ComposeNode.localMapSetter);
                    NodeSetter keyHashSetter = ComposeNode.keyHashSetter;
                    // The key hash is written only on insertion or when the remembered value
                    // differs, so an unchanged hash costs no node update.
                    if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                        Helpers.updateKeyHash(columnKeyHash, composer, columnKeyHash, keyHashSetter);
                    }
                    Updater.set(columnModifier, composer, ComposeNode.modifierSetter);

                    // Row: page card and the animated "next" button
                    Modifier rowFill = androidx.compose.foundation.layout.c.c(FillModifiers.root, 1.0F);
                    RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spaceBetween, Alignments.centerVertically, composer, 54);
                    int rowKeyHash = composer.compoundKeyHash;
                    LocalMap rowLocals = composer.currentLocalMap();
                    Modifier rowModifier = ModifierMaterializer.materialize(composer, rowFill);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(rowPolicy, composer, ComposeNode.measurePolicySetter);
                    Updater.set(rowLocals, composer, ComposeNode.localMapSetter);
                    if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                        Helpers.updateKeyHash(rowKeyHash, composer, rowKeyHash, keyHashSetter);
                    }
                    Updater.set(rowModifier, composer, ComposeNode.modifierSetter);
                    long j = ((ColorScheme) composer.consume(LocalThemeColors.colors)).primaryContainer;
                    ShapeHolder shapeHolderA = ShapeFactory.rounded(12);
                    // The card colour is read into j, and j is reused and overwritten later by the
                    // dot loop.
                    Card.render(null, shapeHolderA, j, 0L, 0.0F, 0.0F, null, ComposableLambdas.lambda(367420381, new PageCardContent(this.$pageIndex, 1, this.$items), composer), composer, 12582912, 121);
                    int i3 = this.$pageIndex;
                    // The next button shows only before the last page. With 3 items it shows on
                    // pages 0 and 1 and hides on page 2. With an empty list the bound is -1, so it
                    // never shows for a page index of 0 or more.
                    boolean z = i3 < this.$items.size() - 1;
                    // Enter runs with 200 and exit with 150, so the button leaves faster than it
                    // appears.
                    EnterSpec otB = Transitions.enter(Pager.tween(200, 0, null, 6), 2);
                    ExitSpec puVarB = Transitions.exit(Pager.tween(150, 0, null, 6), 2);
                    ComposableLambda oiVarK = ComposableLambdas.lambda(-148390438, new NextButtonContent(1, this.$onNext), composer);
                    androidx.compose.animation.a.c(z, null, otB, puVarB, null, oiVarK, composer, 1600518);
                    // Closes the row node opened before the card.
                    composer.end(true);
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c.d(FillModifiers.root, 16));

                    // Box holding the pager
                    Modifier modifierD = androidx.compose.foundation.layout.c.d(androidx.compose.foundation.layout.c.c(FillModifiers.root, 1.0F), 245);
                    BoxMeasurePolicy boxPolicy = Boxes.boxMeasurePolicy(Alignments.center, false);
                    int boxKeyHash = composer.compoundKeyHash;
                    LocalMap boxLocals = composer.currentLocalMap();
                    Modifier boxModifier = ModifierMaterializer.materialize(composer, modifierD);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(boxPolicy, composer, ComposeNode.measurePolicySetter);
                    Updater.set(boxLocals, composer, ComposeNode.localMapSetter);
                    if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), Integer.valueOf(boxKeyHash))) {
                        Helpers.updateKeyHash(boxKeyHash, composer, boxKeyHash, keyHashSetter);
                    }
                    Updater.set(boxModifier, composer, ComposeNode.modifierSetter);
                    List list = this.$items;
                    PagerStateHolder pagerStateHolder = this.$buttonStyle;
                    BusinessType businessType = this.$businessType;
                    Function1 function1 = this.$onSelect;
                    // The pager slot gets the same list, business type and callback as this class,
                    // so the page content and the dot count come from one list.
                    ComposableLambda oiVarK2 = ComposableLambdas.lambda(-102977338, new PagerSlot(list, businessType, function1, 0), composer);
                    FillElement fillElement = androidx.compose.foundation.layout.c.c;
                    StateFactory.render(0.0F, 0, 48, 3072, null, oiVarK2, composer, pagerStateHolder, null, null, null, fillElement, null, null, null, false, false);
                    // Closes the box node that holds the pager.
                    composer.end(true);
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c.d(FillModifiers.root, 16));

                    // Row of page indicator dots
                    RowMeasurePolicy dotsPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(6), Alignments.centerVertically, composer, 54);
                    int dotsKeyHash = composer.compoundKeyHash;
                    LocalMap dotsLocals = composer.currentLocalMap();
                    Modifier dotsModifier = ModifierMaterializer.materialize(composer, FillModifiers.root);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(dotsPolicy, composer, ComposeNode.measurePolicySetter);
                    Updater.set(dotsLocals, composer, ComposeNode.localMapSetter);
                    if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), Integer.valueOf(dotsKeyHash))) {
                        Helpers.updateKeyHash(dotsKeyHash, composer, dotsKeyHash, keyHashSetter);
                    }
                    Updater.set(dotsModifier, composer, ComposeNode.modifierSetter);
                    // Replace group around the dot loop, so changing the item count changes only
                    // this group's contents.
                    composer.startReplaceGroup(-1880499440);
                    List list2 = this.$items;
                    int currentPage = this.$pageIndex;
                    int size = list2.size();
                    for (int dotIndex = 0; dotIndex < size; dotIndex++) {
                        // The current dot animates to width 22 and the others to 7, all 7 high.
                        // For example, moving from page 0 to page 1 shrinks dot 0 and grows dot 1
                        // at the same time.
                        SlideData slideDataA = Animations.animateDp(currentPage == dotIndex ? (float) 22 : 7, Pager.spring(1.0F, 400.0F, null, 4), "dotWidth", composer, 384, 8);
                        Modifier modifierM = androidx.compose.foundation.layout.c.m(androidx.compose.foundation.layout.c.d(FillModifiers.root, 7), ((DpValue) slideDataA.getValue()).value);
                        // Each colour branch opens a replace group with a different key. This
                        // keeps the colour reads in separate groups when the selection moves. Both
                        // branches are closed by the end(false) after the if.
                        if (currentPage != dotIndex) {
                            composer.startReplaceGroup(-371229186);
                            j = ((ColorScheme) composer.consume(LocalThemeColors.colors)).primaryContainer;
                        } else {
                            composer.startReplaceGroup(-371230443);
                            j = ((ColorScheme) composer.consume(LocalThemeColors.colors)).primary;
                        }
                        composer.end(false);
                        ShapeHolder shapeA = ShapeFactory.rounded(4);
                        Boxes.box(androidx.compose.foundation.a.a(modifierM, j, shapeA), composer, 0);
                    }
                    // Closes the replace group around the loop. The following end(true) closes the
                    // dots row node.
                    composer.end(false);
                    composer.end(true);
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c.d(FillModifiers.root, 20));
                    // True only on the last page. It changes the bottom button through the
                    // animated content below.
                    Boolean boolValueOf = Boolean.valueOf(this.$pageIndex == this.$items.size() - 1);
                    composer.startReplaceGroup(1020471207);
                    // The function object is built only on first composition and then read back
                    // from the composer, so recomposition passes the same instance.
                    Object objG = composer.rememberedValue();
                    if (objG == ComposerConstants.empty) {
                        objG = new Lambdas(17);
                        composer.updateRememberedValue(objG);
                    }
                    Function1 function13 = (Function1) objG;
                    composer.end(false);
                    // The content lambda gets the scope provider, pager state and next action, and
                    // picks its button from the boolean it receives.
                    Runtime.animatedContent(boolValueOf, null, function13, null, "BottomButtonAnim", null, ComposableLambdas.lambda(2081382113, new PagerSlot(this.$steps, pagerStateHolder, this.$onNext, 1), composer), composer, 1597824);
                    // Closes the column node opened at the start of mode 0.
                    composer.end(true);
                }
                return Unit.INSTANCE;
            }
            // The card body passes all captured fields unchanged to the inner PagerContent. A
            // field added here must also be passed through that constructor.
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ShapeHolder shapeHolderA2 = ShapeFactory.rounded(24);
                    long j2 = ((ColorScheme) composer.consume(LocalThemeColors.colors)).surface;
                    BorderStrokeSpec borderStrokeSpecA = Updater.border(1, ((ColorScheme) composer.consume(LocalThemeColors.colors)).outlineVariant);
                    Modifier modifierO = androidx.compose.foundation.layout.c.o(androidx.compose.foundation.layout.c.c(FillModifiers.root, 1.0F));
                    // The border uses width 1 in the outlineVariant colour, on a surface colour
                    // with a 24 corner radius.
                    Card.render(modifierO, shapeHolderA2, j2, 0L, 6, 0.0F, borderStrokeSpecA, ComposableLambdas.lambda(-1830916056, new PagerContent(this.$pageIndex, this.$items, this.$onNext, this.$buttonStyle, this.$businessType, this.$onSelect, this.$steps, 0), composer), composer, 12607494, 40);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
