/*
 * Item-content lambda for lazy lists. `kind` selects one of three row renderers: a selectable
 * category card (0), a numbered demand row (1) or a forecast row gated by purchase plan (2). Each
 * branch first merges the composer's changed flags for the item scope and index into a dirty mask,
 * and skips the row when neither changed and the composer allows skipping. Otherwise it reads the
 * element at `index` from `items`, casts it to that branch's element type, and renders it inside
 * its own replace group. The meaning of `content` and `extra` depends on the kind, so each
 * constructor must match the branch it feeds.
 */
package app.core;

import androidx.compose.foundation.lazy.layout.LazyLayoutAnimateItemElement;

import java.util.List;

/**
 * `super(4)` declares the four-argument arity. The fields are untyped, so the branch casts them to
 * what it expects.
 */
public final class LazyItemsContent extends Base implements Function4 {
    public final int kind;
    public final List items;
    public final Object content;
    public final TargetSink state;
    public final Object extra;

    /**
     * Used for kinds 1 and 2. For kind 1, `content` holds a `ComposableFunction3` and `extra`
     * holds a `TargetSink`. For kind 2, `content` holds an `Action` and `extra` holds a
     * `TargetSink`.
     */
    public LazyItemsContent(List list, ContentHolder contentHolder, TargetSink state, TargetSink extra, int kind) {
        this.kind = kind;
        this.items = list;
        this.content = contentHolder;
        this.state = state;
        this.extra = extra;
        super(4);
    }

    /**
     * Always builds kind 0. The category list goes into `content` and the continuation into
     * `extra`, which is where the kind-0 branch reads them.
     */
    public LazyItemsContent(List list, TargetSink state, List list1, Continuation2 continuation) {
        this.kind = 0;
        this.items = list;
        this.state = state;
        this.content = list1;
        this.extra = continuation;
        super(4);
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3, Object o4) {
        switch (this.kind) {
            case 0: {
                LazyItemScope scope = (LazyItemScope) o1;
                int index = ((Number) o2).intValue();
                Composer composer = (Composer) o3;
                int changed = ((Number) o4).intValue();
                int dirty;
                // The scope bits (mask 6) are filled in only when the caller left them zero: 4 if
                // the scope changed, 2 if it did not.
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(scope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                // For the index bits (0x30), 32 means changed and 16 means unchanged. The row is
                // skipped only when the masked value equals 146. For example, with caller flags 0
                // and nothing changed, dirty = 2 | 16 = 18, and 18 & 0x93 = 18, so the row is
                // still drawn. Skipping also needs bit 0x80 from the caller.
                if ((((changed & 0x30) == 0 ? dirty | (composer.changed(index) ? 32 : 16) : dirty) & 0x93) == 146 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // An index outside `items` throws here, before any group is opened.
                    ListItem item = (ListItem) this.items.get(index);
                    composer.startReplaceGroup(223365038);
                    // The card is marked selected when the string held by `state` equals the
                    // item's id. A null state value matches only a null id.
                    boolean selected = Intrinsics.areEqual((String) this.state.getValue(), item.id);
                    ShapeHolder shape = ShapeFactory.rounded(10);
                    // The card colour is a theme-scheme colour at 45% alpha.
                    long color = Color2.withAlpha(0.45f, ((ColorScheme) composer.consume(LocalThemeColors.local)).r);
                    Card.render(androidx.compose.foundation.layout.c.c(ModifierRoot.INSTANCE, 1.0f), shape, color, 0L, 0.0f, 0.0f, null, ComposableLambdas.remember(-1339261113, new CategoryCardContent(selected, item, this.state, (List) this.content, (Continuation2) this.extra), composer), composer, 12582918, 120);
                    composer.end(false);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                LazyItemScope scope = (LazyItemScope) o1;
                int index = ((Number) o2).intValue();
                Composer composer = (Composer) o3;
                int changed = ((Number) o4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(scope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((((changed & 0x30) == 0 ? dirty | (composer.changed(index) ? 32 : 16) : dirty) & 0x93) == 146 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ProductDemandInfo demand = (ProductDemandInfo) this.items.get(index);
                    composer.startReplaceGroup(-294492031);
                    // The row receives a one-based position. The element at list index 0 is passed
                    // as 1.
                    index++;
                    composer.startReplaceGroup(1098883263);
                    boolean demandChanged = composer.changed(demand);
                    ComposableFunction3 handler = (ComposableFunction3) this.content;
                    // Both checks are OR'ed without short-circuit, so the composer records both
                    // values every time and its slot order stays stable.
                    boolean invalid = demandChanged | composer.changed(handler);
                    Object remembered = composer.rememberedValue();
                    // The click handler is rebuilt when the demand or the handler changed, or when
                    // nothing is cached yet. Otherwise the cached instance is reused.
                    if (invalid || remembered == ComposerConstants.EMPTY) {
                        remembered = new ItemActionHandler(demand, handler, this.state, (TargetSink) this.extra);
                        composer.updateRememberedValue(remembered);
                    }
                    Action onClick = (Action) remembered;
                    composer.end(false);
                    AnalyticsUiUtils.demandItem(index, demand, onClick, composer, 0);
                    // Closes the outer group opened before the index was incremented. Two `end`
                    // calls pair with the two `startReplaceGroup` calls.
                    composer.end(false);
                }
                return Unit.INSTANCE;
            }
            default: {
                LazyItemScope scope = (LazyItemScope) o1;
                int index = ((Number) o2).intValue();
                Composer composer = (Composer) o3;
                int changed = ((Number) o4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(scope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((((changed & 0x30) == 0 ? dirty | (composer.changed(index) ? 32 : 16) : dirty) & 0x93) == 146 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ProductForecast forecast = (ProductForecast) this.items.get(index);
                    composer.startReplaceGroup(-1819909058);
                    State state = this.state;
                    // The current plan state's `isPro` flag is read on each composition, and
                    // `gatedContent` receives it as its first argument.
                    boolean isPro = ((PurchasePlanUiState) state.getValue()).isPro;
                    Easing easing = EaseOut.curve;
                    // Items fade in over 200 ms and fade out over 150 ms, both with ease-out.
                    // Position changes use a spring with damping 1.0 and stiffness 1500.
                    AnimationSpec fadeIn = AnimationSpecs.tween(200, 0, easing, 2);
                    AnimationSpec fadeOut = AnimationSpecs.tween(150, 0, easing, 2);
                    FloatSpec placement = AnimationSpecs.spring(1.0f, 1500.0f, null, 4);
                    // Besides the flag, `gatedContent` receives the stored `content` action, the
                    // item-animation element and a remembered forecast slot built from the
                    // forecast, the plan state and `extra`.
                    ScaffoldCompose.gatedContent(isPro, (Action) this.content, new LazyLayoutAnimateItemElement(fadeIn, placement, fadeOut), ComposableLambdas.remember(1484058213, new ForecastSlot(forecast, state, (TargetSink) this.extra, 4), composer), composer, 3072, 0);
                    composer.end(false);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
