/*
 * Renders a paged layout as a Compose function of a Composer and change flags, and chooses its
 * body by mode. Mode 0 emits a column. The column holds a header row with the current page's card
 * and a fading next button, a fixed-height box with a horizontal pager whose pages come from
 * PagerSlot, a row of indicator dots sized by the current page, and an animated bottom area keyed
 * on whether the last page is shown. Any other mode draws a bordered rounded surface whose content
 * is a new mode-0 instance built from the same captured values.
 */
package app.core;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.example.rfmanalytics.data.entities.BusinessType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * The captured page index, item list and PagerState decide whether the next button shows, how wide
 * each dot is and what the bottom area shows. Both modes read the same captured values.
 */
public final class PagerContent implements Function2 {
    /**
     * Selects the body in invoke. 0 gives the full layout; any other value gives the card wrapper,
     * which builds its content with 0.
     */
    public final int mode;
    public final int $pageIndex;
    public final List $items;
    public final Function0 $onNext;
    /**
     * Holds the PagerState. It drives the horizontal pager and is also handed to the bottom
     * content.
     */
    public final PagerState $buttonStyle;
    public final BusinessType $businessType;
    public final Function1 $onSelect;
    /**
     * Coroutine scope that is passed only to the bottom PagerSlot content.
     */
    public final CoroutineScope $steps;

    /**
     * The mode is the last parameter (i2) although it is the first field. The default branch
     * passes 0 there to build the inner layout.
     */
    public PagerContent(int i, List list, Function0 action, PagerState pagerStateHolder, BusinessType businessType, Function1 function1, CoroutineScope coroutineScopeProvider, int i2) {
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
                // When the low two bits of the flags equal 2 and the composer allows skipping, the
                // group is skipped and the previous output stays. Flags of 2 with skipping on skip
                // the group; flags of 3 always recompose.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Full-width column padded 20, with children at the top and centered
                    // horizontally. Its node stays open until the last endNode of this branch, so
                    // every child emitted below is nested inside it.
                    Modifier modifierH = Modifiers.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 20);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), composer, 48);
                    int columnKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, modifierH);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // Each node follows a fixed order: start a reusable node, create it on first
                    // insertion or reuse it on recomposition, then set the measure policy,
                    // composition locals, key hash and modifier. The setters act on the current
                    // node, so they cannot run before this step.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(columnPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(columnLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only on first insertion or when the remembered value
                    // differs from the current key hash, so unchanged recompositions skip the
                    // write.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                        Updater.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, keyHashSetter);
                    }
                    Updater.set(columnModifier, composer, ComposeUiNode.Companion.getSetModifier());

                    // Row: page card and the animated "next" button
                    Modifier rowFill = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                    // The row puts the card and the button at opposite ends (SpaceBetween) and
                    // centers them vertically. It reuses the column's node factory and key hash
                    // setter.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composer, 54);
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, rowFill);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(rowPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(rowLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                        Updater.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, keyHashSetter);
                    }
                    Updater.set(rowModifier, composer, ComposeUiNode.Companion.getSetModifier());
                    long j = ThemeColors.primaryContainer((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                    Shape shapeHolderA = Modifiers.rounded(12);
                    // Card for the current page: primaryContainer color and rounded 12 shape, with
                    // PageCardContent built from the page index and the item list as its content.
                    Surfaces.surface(null, shapeHolderA, j, 0L, 0.0F, 0.0F, null, (Function2) ComposableLambdaKt.rememberComposableLambda(367420381, true, new PageCardContent(this.$pageIndex, 1, this.$items), composer, 54), composer, 12582912, 121);
                    int i3 = this.$pageIndex;
                    // The next button shows on every page but the last. With 4 items, pages 0 to 2
                    // show it and page 3 hides it. With an empty list the bound is -1, so page 0
                    // hides it too.
                    boolean z = i3 < this.$items.size() - 1;
                    // Fades in over 200 ms and out over 150 ms, both with fast-out-slow-in easing,
                    // so the button disappears a little faster than it appears.
                    EnterTransition otB = EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(200, 0, EasingKt.getFastOutSlowInEasing()), 0.0F);
                    ExitTransition puVarB = EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(150, 0, EasingKt.getFastOutSlowInEasing()), 0.0F);
                    Function3 oiVarK = ComposableLambdaKt.rememberComposableLambda(-148390438, true, new NextButtonContent(1, this.$onNext), composer, 54);
                    // Called in RowScope so the animated button takes part in the row's layout.
                    // Its content is NextButtonContent, which receives $onNext.
                    AnimatedVisibilityKt.AnimatedVisibility(RowScopeInstance.INSTANCE, z, null, otB, puVarB, null, oiVarK, composer, 1600518, 18);
                    // Closes the row, so the spacer and the box below are children of the column
                    // again.
                    composer.endNode();
                    SpacerKt.Spacer(Modifiers.height(Modifier.Companion, 16), composer, 0);

                    // Box holding the pager
                    Modifier modifierD = Modifiers.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 245);
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    int boxKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                    Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, modifierD);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(boxPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(boxLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(boxKeyHash))) {
                        Updater.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, keyHashSetter);
                    }
                    Updater.set(boxModifier, composer, ComposeUiNode.Companion.getSetModifier());
                    List list = this.$items;
                    PagerState pagerStateHolder = this.$buttonStyle;
                    BusinessType businessType = this.$businessType;
                    Function1 function1 = this.$onSelect;
                    // Each page is rendered by PagerSlot in mode 0 with the items, the business
                    // type and the onSelect callback.
                    Function4 oiVarK2 = ComposableLambdaKt.rememberComposableLambda(-102977338, true, new PagerSlot(list, businessType, function1, 0), composer, 54);
                    Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                    // The pager is driven by the shared PagerState, the same state the bottom
                    // content receives.
                    Pagers.horizontalPager(pagerStateHolder, fillElement, oiVarK2, composer, 0);
                    composer.endNode();
                    SpacerKt.Spacer(Modifiers.height(Modifier.Companion, 16), composer, 0);

                    // Row of page indicator dots
                    MeasurePolicy dotsPolicy = RowKt.rowMeasurePolicy(Modifiers.spacedBy(6), Alignment.Companion.getCenterVertically(), composer, 54);
                    int dotsKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap dotsLocals = composer.getCurrentCompositionLocalMap();
                    Modifier dotsModifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(dotsPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(dotsLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(dotsKeyHash))) {
                        Updater.updateCompositeKeyHash(dotsKeyHash, composer, dotsKeyHash, keyHashSetter);
                    }
                    Updater.set(dotsModifier, composer, ComposeUiNode.Companion.getSetModifier());
                    // The dot loop sits in a replace group, so the number of dots can follow the
                    // item list from one composition to the next.
                    composer.startReplaceGroup(-1880499440);
                    List list2 = this.$items;
                    int currentPage = this.$pageIndex;
                    int size = list2.size();
                    for (int dotIndex = 0; dotIndex < size; dotIndex++) {
                        // The current dot animates to width 22 and the others to 7, on a spring
                        // with damping ratio 1 (no overshoot) and stiffness 400. With 3 items on
                        // page 1 the widths settle at 7, 22 and 7. A page change shrinks the old
                        // dot while the new one grows.
                        State slideDataA = Animations.animateDp(currentPage == dotIndex ? (float) 22 : 7, AnimationSpecKt.spring(1.0F, 400.0F, null), "dotWidth", null, composer, 384, 8);
                        Modifier modifierM = Modifiers.width(Modifiers.height(Modifier.Companion, 7), Animations.dp(slideDataA.getValue()));
                        // Each color branch has its own replace group with a distinct key, so
                        // switching a dot between current and not current swaps groups cleanly. j,
                        // which held the card color, is reused for the dot color.
                        if (currentPage != dotIndex) {
                            composer.startReplaceGroup(-371229186);
                            j = ThemeColors.primaryContainer((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                        } else {
                            composer.startReplaceGroup(-371230443);
                            j = ThemeColors.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                        }
                        composer.endReplaceGroup();
                        Shape shapeA = Modifiers.rounded(4);
                        // Each dot is a 7-high box with the chosen color and a rounded 4
                        // background.
                        BoxKt.Box(Modifiers.background(modifierM, j, shapeA), composer, 0);
                    }
                    composer.endReplaceGroup();
                    composer.endNode();
                    SpacerKt.Spacer(Modifiers.height(Modifier.Companion, 20), composer, 0);
                    // True only on the last page. With 4 items this is page 3.
                    Boolean boolValueOf = Boolean.valueOf(this.$pageIndex == this.$items.size() - 1);
                    composer.startReplaceGroup(1020471207);
                    // The transition spec is stored on first composition, when the slot holds the
                    // Empty sentinel, and is read back on later recompositions instead of being
                    // stored again.
                    Object objG = composer.rememberedValue();
                    if (objG == Composer.Companion.getEmpty()) {
                        objG = OnboardingPages.bottomTransition;
                        composer.updateRememberedValue(objG);
                    }
                    Function1 function13 = (Function1) objG;
                    composer.endReplaceGroup();
                    // The bottom area animates between its last-page and other-page forms, keyed
                    // on the boolean above. Its content is PagerSlot in mode 1, built from the
                    // coroutine scope, the PagerState and $onNext.
                    AnimatedContentKt.AnimatedContent(boolValueOf, null, function13, null, "BottomButtonAnim", null, (Function4) ComposableLambdaKt.rememberComposableLambda(2081382113, true, new PagerSlot(this.$steps, pagerStateHolder, this.$onNext, 1), composer, 54), composer, 1597824, 42);
                    // Closes the outer column opened at the start of this branch.
                    composer.endNode();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any mode other than 0 lands here.
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The wrapper card has a rounded 24 shape and the theme's surface color.
                    Shape shapeHolderA2 = Modifiers.rounded(24);
                    long j2 = ThemeColors.surface((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                    // Border of width 1 in the theme's outlineVariant color.
                    BorderStroke borderStrokeSpecA = Updater.border(1, ThemeColors.outlineVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())));
                    // Full width with height wrapped to the content, which is centered vertically.
                    Modifier modifierO = SizeKt.wrapContentHeight(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), Alignment.Companion.getCenterVertically(), false);
                    // The content is a new PagerContent with identical captured values and mode 0.
                    // This branch only adds the bordered surface around the full layout.
                    Surfaces.surface(modifierO, shapeHolderA2, j2, 0L, 6, 0.0F, borderStrokeSpecA, (Function2) ComposableLambdaKt.rememberComposableLambda(-1830916056, true, new PagerContent(this.$pageIndex, this.$items, this.$onNext, this.$buttonStyle, this.$businessType, this.$onSelect, this.$steps, 0), composer, 54), composer, 12607494, 40);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
