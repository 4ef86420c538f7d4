/*
 * Builds a paged walkthrough screen inside a composable lambda whose branch is picked by variant.
 * The default branch draws an outlined rounded surface and gives it, as content, a new instance of
 * this class with variant 0 and the same captured fields. Variant 0 then lays out a column holding
 * a header row, a fixed-height pager box, a row of page dots and an animated bottom area. Every
 * branch takes the composer as its first argument and the change flags as its second. Each layout
 * node opened on the composer must be closed with endGroup in reverse order of opening.
 */
package app.core;

import androidx.compose.foundation.layout.FillElement;

import com.example.rfmanalytics.data.entities.BusinessType;

import java.util.List;

public final class DotsPagerContent implements Lambda2 {
    /**
     * Selects the branch in invoke: 0 draws the inner column, and any other value draws the outer
     * surface that wraps a variant-0 instance.
     */
    public final int variant;
    /**
     * Index of the shown page, expected within 0 to pages.size() - 1. It decides which dot is
     * highlighted, whether the skip content shows, and the last-page key of the bottom area.
     */
    public final int currentPage;
    public final List pages;
    public final Callback onSkip;
    /**
     * The same state object is handed both to the pager and, together with scope, to the
     * bottom-area lambda.
     */
    public final PageState pagerState;
    public final BusinessType businessType;
    public final Callback2 onAction;
    public final LaunchScope scope;

    public DotsPagerContent(int currentPage, List pages, Callback onSkip, PageState pagerState, BusinessType businessType, Callback2 onAction, LaunchScope scope, int variant) {
        this.variant = variant;
        this.currentPage = currentPage;
        this.pages = pages;
        this.onSkip = onSkip;
        this.pagerState = pagerState;
        this.businessType = businessType;
        this.onAction = onAction;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches return the unit value; the visible output is written to the composer as a
        // side effect.
        switch (this.variant) {
            case 0:
                {
                    UiComposer composer = (UiComposer) obj;
                    // When the low two bits of the flags are 2 and the composer allows skipping,
                    // the whole group is skipped and its previous output kept; any other flag
                    // value rebuilds it.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        BaseModifier companion = BaseModifier.INSTANCE;
                        // Full-width column padded by 20; the same padding value sizes the final
                        // spacer below the bottom area.
                        UiModifier fillWidth = androidx.compose.foundation.layout.c.c(companion, 1.0F);
                        float padding = 20;
                        UiModifier padded = androidx.compose.foundation.layout.a.h(fillWidth, padding);
                        HorizontalAlignment start = Alignments.start;
                        ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, start, composer, 48);
                        int columnKeyHash = composer.compoundKeyHash;
                        LocalMap columnLocals = composer.currentLocalMap();
                        UiModifier columnModifier = ModifierMaterializer.materialize(composer, padded);
                        NodeFactory factory = UiNodeOps.factory;
                        // Opens the column's layout node. A fresh node is created only while
                        // inserting into a new composition; otherwise the existing node at this
                        // position is reused. It stays open until the endGroup(true) at the end of
                        // this branch, so every child below attaches to it.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Setter setMeasurePolicy = UiNodeOps.setMeasurePolicy;
                        // Measure policy, local map, key hash and modifier are applied in this
                        // order here and for each node below.
                        Updaters.set(columnPolicy, composer, setMeasurePolicy);
                        Setter setLocalMap = UiNodeOps.setLocalMap;
                        Updaters.set(columnLocals, composer, setLocalMap);
                        Setter setKeyHash = UiNodeOps.setKeyHash;
                        // The compound key hash is written only when inserting or when the
                        // remembered copy differs, so an unchanged node skips this update on
                        // recomposition.
                        if (composer.inserting || !CoreUtils.equal(composer.rememberedValue(), columnKeyHash)) {
                            NodeUpdates.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
                        }
                        Setter setModifier = UiNodeOps.setModifier;
                        Updaters.set(columnModifier, composer, setModifier);
                        // Header row spans the width, pushes its two children to opposite ends and
                        // centers them vertically.
                        UiModifier rowFill = androidx.compose.foundation.layout.c.c(companion, 1.0F);
                        ArrangementSpec spaceBetween = Arrangements.spaceBetween;
                        VerticalAlignment centerVertically = Alignments.centerVertically;
                        RowPolicy rowPolicy = RowLayout.measurePolicy(spaceBetween, centerVertically, composer, 54);
                        int rowKeyHash = composer.compoundKeyHash;
                        LocalMap rowLocals = composer.currentLocalMap();
                        UiModifier rowModifier = ModifierMaterializer.materialize(composer, rowFill);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(rowPolicy, composer, setMeasurePolicy);
                        Updaters.set(rowLocals, composer, setLocalMap);
                        if (composer.inserting || !CoreUtils.equal(composer.rememberedValue(), rowKeyHash)) {
                            NodeUpdates.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                        }
                        Updaters.set(rowModifier, composer, setModifier);
                        // The header card uses the muted theme color and a rounding of 12. Its
                        // content is a remembered lambda built from currentPage and pages.
                        long cardColor = ((Palette) composer.consume(ThemeLocals.colors)).muted;
                        RoundShape cardShape = RoundShapes.of(12);
                        List pages = this.pages;
                        int currentPage = this.currentPage;
                        Surfaces.surface(null, cardShape, cardColor, 0L, 0.0F, 0.0F, null, ComposableLambdas.rememberLambda(367420381, new IndexLambda(currentPage, 1, pages), composer), composer, 12582912,
                                121);
                        // Skip content shows only before the last page. With 3 pages, indexes 0
                        // and 1 show it and index 2 hides it. With an empty list size() - 1 is -1,
                        // so it never shows.
                        boolean notLastPage = currentPage < pages.size() - 1;
                        // The enter spec uses tween(200) and the exit spec tween(150), so showing
                        // and hiding the skip content run with different timings.
                        EnterSpec enter = Transitions.fadeIn(UiHelpers.tween(200, 0, null, 6), 2);
                        ExitSpec exit = Transitions.fadeOut(UiHelpers.tween(150, 0, null, 6), 2);
                        Callback onSkip = this.onSkip;
                        androidx.compose.animation.a.c(notLastPage, null, enter, exit, null, ComposableLambdas.rememberLambda(-148390438, new ContentLambda(2, onSkip), composer), composer,
                                1600518);
                        // Closes the header row node, so the following spacer belongs to the
                        // column again.
                        composer.endGroup(true);
                        float gap = 16;
                        Spacers.spacer(composer, androidx.compose.foundation.layout.c.e(companion, gap));
                        // The pager box fills the width and has a fixed 245 height, set through
                        // the same helper that sizes the spacers.
                        UiModifier pagerBoxModifier = androidx.compose.foundation.layout.c.e(androidx.compose.foundation.layout.c.c(companion, 1.0F),
                                245);
                        LayoutPolicy boxPolicy = Boxes.measurePolicy(Alignments.boxAlign, false);
                        int boxKeyHash = composer.compoundKeyHash;
                        LocalMap boxLocals = composer.currentLocalMap();
                        UiModifier boxModifier = ModifierMaterializer.materialize(composer, pagerBoxModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(boxPolicy, composer, setMeasurePolicy);
                        Updaters.set(boxLocals, composer, setLocalMap);
                        if (composer.inserting || !CoreUtils.equal(composer.rememberedValue(), boxKeyHash)) {
                            NodeUpdates.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
                        }
                        Updaters.set(boxModifier, composer, setModifier);
                        FillElement fillMaxSize = androidx.compose.foundation.layout.c.c;
                        BusinessType businessType = this.businessType;
                        Callback2 onAction = this.onAction;
                        // The page content lambda captures pages, businessType and onAction and is
                        // remembered under its own key.
                        RememberedLambda pageContent = ComposableLambdas.rememberLambda(-102977338, new PagerContentLambda(pages, businessType, onAction, 0), composer);
                        PageState pagerState = this.pagerState;
                        // The pager is driven by pagerState and fills the box.
                        MathUtils.pager(0.0F, 0, 48, 3072, null, null, pageContent, composer, pagerState, null, fillMaxSize, null, null, null, null, false, false);
                        // Closes the pager box node.
                        composer.endGroup(true);
                        Spacers.spacer(composer, androidx.compose.foundation.layout.c.e(companion, gap));
                        // The dot row spaces its dots 6 apart, one dot per page.
                        RowPolicy dotsPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(6), centerVertically, composer, 54);
                        int dotsKeyHash = composer.compoundKeyHash;
                        LocalMap dotsLocals = composer.currentLocalMap();
                        UiModifier dotsModifier = ModifierMaterializer.materialize(composer, companion);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(dotsPolicy, composer, setMeasurePolicy);
                        Updaters.set(dotsLocals, composer, setLocalMap);
                        if (composer.inserting || !CoreUtils.equal(composer.rememberedValue(), dotsKeyHash)) {
                            NodeUpdates.updateKeyHash(dotsKeyHash, composer, dotsKeyHash, setKeyHash);
                        }
                        Updaters.set(dotsModifier, composer, setModifier);
                        // A replace group wraps the loop so the number of dots can change between
                        // recompositions. It is closed by the endGroup(false) right after the
                        // loop.
                        composer.startReplaceGroup(-1880262864);
                        int size = pages.size();
                        for (int index = 0; index < size; index++) {
                            int selected;
                            if (currentPage == index) {
                                selected = 1;
                            } else {
                                selected = 0;
                            }
                            // The selected dot is animated wider than the others
                            ValueState dotWidth = DpAnimation.animateDp(selected != 0 ? (float) 22 : 7, UiHelpers.spring(1.0F, 400.0F, null, 4), "dotWidth", composer, 384, 8);
                            // Each dot has a fixed 7 height and the animated width. On a page
                            // change the old dot springs from 22 back to 7 and the new one from 7
                            // to 22.
                            UiModifier dotModifier = androidx.compose.foundation.layout.c.n(androidx.compose.foundation.layout.c.e(companion, 7),
                                    ((DpValue) dotWidth.getValue()).value);
                            long dotColor;
                            // Each color branch sits in its own replace group with a distinct key,
                            // so a dot switching between selected and unselected replaces that
                            // slot's content instead of mismatching it.
                            if (selected != 0) {
                                composer.startReplaceGroup(-370993867);
                                dotColor = ((Palette) composer.consume(ThemeLocals.colors)).primary;
                            } else {
                                composer.startReplaceGroup(-370992610);
                                dotColor = ((Palette) composer.consume(ThemeLocals.colors)).muted;
                            }
                            composer.endGroup(false);
                            Boxes.box(androidx.compose.foundation.a.a(dotModifier, dotColor, RoundShapes.of(4)), composer, 0);
                        }
                        composer.endGroup(false);
                        composer.endGroup(true);
                        Spacers.spacer(composer, androidx.compose.foundation.layout.c.e(companion, padding));
                        // Key of the animated bottom area. With 3 pages it turns true only at
                        // index 2, the same point at which the skip content above hides.
                        Boolean isLastPage = currentPage == pages.size() - 1;
                        composer.startReplaceGroup(1020707783);
                        // The transition spec is created once, stored when the slot is still
                        // empty, and the same instance is returned on later recompositions.
                        Object remembered = composer.rememberedValue();
                        if (remembered == ComposerSlots.EMPTY) {
                            remembered = new SimpleLambda(22);
                            composer.updateRememberedValue(remembered);
                        }
                        Callback2 transitionSpec = (Callback2) remembered;
                        composer.endGroup(false);
                        LaunchScope scope = this.scope;
                        // The bottom-area content captures scope, pagerState and onSkip.
                        CoreUtils.animatedContent(isLastPage, null, transitionSpec, null, "BottomButtonAnim", null, ComposableLambdas.rememberLambda(2081382113, new PagerContentLambda(scope, pagerState, onSkip, 1), composer),
                                composer, 1597824);
                        // Closes the column node opened at the start of this branch.
                        composer.endGroup(true);
                    }
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    UiComposer composer = (UiComposer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Outer card: rounded by 24, in the surface color, with a 1-wide border in
                        // the outline color, filling the width.
                        RoundShape shape = RoundShapes.of(24);
                        CompositionKey colorsKey = ThemeLocals.colors;
                        long surfaceColor = ((Palette) composer.consume(colorsKey)).surface;
                        Border border = Borders.border(1, ((Palette) composer.consume(colorsKey)).outline);
                        UiModifier modifier = androidx.compose.foundation.layout.c.p(androidx.compose.foundation.layout.c.c(BaseModifier.INSTANCE, 1.0F));
                        PageState pagerState = this.pagerState;
                        List pages = this.pages;
                        LaunchScope scope = this.scope;
                        int currentPage = this.currentPage;
                        Callback onSkip = this.onSkip;
                        BusinessType businessType = this.businessType;
                        Callback2 onAction = this.onAction;
                        // The content is this same class re-created with variant 0 and identical
                        // fields, so both layers always see the same page data.
                        Surfaces.surface(modifier, shape, surfaceColor, 0L, 6, 0.0F, border, ComposableLambdas.rememberLambda(-1830916056, new DotsPagerContent(currentPage, pages, onSkip, pagerState, businessType, onAction, scope, 0), composer), composer,
                                12607494, 40);
                    }
                    return UnitValue.INSTANCE;
                }
        }
    }
}
