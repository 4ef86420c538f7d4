/*
 * Renders one of four animated-visibility bodies, selected by `kind` when the composable lambda
 * runs. Each body does the same steps. It caches an action built from the shared `scope` sink and
 * registers it through `Draw.actionEffect`. It reads a colour from the current theme's colour
 * scheme. It then renders a `Card` whose inner slot is a `ComposeSlotContent` over `scope` and
 * `state`. Bodies 0 and 1 give the card a `SizeSpec(3, 7)` size. Bodies 2 and 3 pass the bare
 * modifier and hand the two sinks to the slot in the opposite order.
 */
package app.core;

/**
 * The constructor fixes `kind`, so each instance always renders the same branch. The cached action
 * and the slot content both share the `scope` sink.
 */
public final class AnimatedVisibilityContent implements ComposableFunction3 {
    /**
     * 0 and 1 select the sized-card bodies, 2 selects the unsized one, and any other value falls
     * through to `default`.
     */
    public final int kind;
    public final TargetSink scope;
    public final TargetSink state;

    public AnimatedVisibilityContent(TargetSink scope, TargetSink state, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o2, Object o3, Object o4) {
        Object remembered;
        // Each branch uses its own replace-group key and its own `StateSetter` code (5, 8, 11 or
        // 14). Cached actions from different kinds therefore never share a composer slot.
        switch (this.kind) {
            case 0: {
                AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) o2;
                Composer composer = (Composer) o3;
                ((Number) o4).intValue();
                Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
                // The group brackets the remembered action, and the matching `end(false)` must
                // follow before drawing continues, or the composer's group nesting goes out of
                // balance. On first composition the slot reads as `ComposerConstants.EMPTY`, so
                // the action is built once and reused on every recomposition.
                composer.startReplaceGroup(1400048788);
                remembered = composer.rememberedValue();
                if (remembered == ComposerConstants.EMPTY) {
                    remembered = new StateSetter(5, this.scope);
                    composer.updateRememberedValue(remembered);
                }
                Action onBack = (Action) remembered;
                composer.end(false);
                // The cached action goes in as the second argument, with a first argument of
                // `false` and fixed flag values.
                Draw.actionEffect(false, onBack, composer, 48, 1);
                long color = ((ColorScheme) composer.consume(LocalThemeColors.local)).n;
                // The slot lambda is also remembered under its own key, so recompositions reuse
                // the same `ComposeSlotContent` wrapper for this branch.
                Card.render(Images.withSize(androidx.compose.foundation.layout.c.c, new SizeSpec(3, 7)), null, color, 0L, 0.0f, 0.0f, null, ComposableLambdas.remember(-2141807897, new ComposeSlotContent(this.state, this.scope, 0), composer), composer, 12582912, 122);
                return Unit.INSTANCE;
            }
            case 1: {
                AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) o2;
                Composer composer = (Composer) o3;
                ((Number) o4).intValue();
                Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
                composer.startReplaceGroup(1400074293);
                remembered = composer.rememberedValue();
                if (remembered == ComposerConstants.EMPTY) {
                    remembered = new StateSetter(8, this.scope);
                    composer.updateRememberedValue(remembered);
                }
                Action onBack = (Action) remembered;
                composer.end(false);
                Draw.actionEffect(false, onBack, composer, 48, 1);
                long color = ((ColorScheme) composer.consume(LocalThemeColors.local)).n;
                Card.render(Images.withSize(androidx.compose.foundation.layout.c.c, new SizeSpec(3, 7)), null, color, 0L, 0.0f, 0.0f, null, ComposableLambdas.remember(-805902320, new ComposeSlotContent(this.state, this.scope, 1), composer), composer, 12582912, 122);
                return Unit.INSTANCE;
            }
            case 2: {
                AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) o2;
                Composer composer = (Composer) o3;
                ((Number) o4).intValue();
                Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
                composer.startReplaceGroup(1400099761);
                remembered = composer.rememberedValue();
                if (remembered == ComposerConstants.EMPTY) {
                    remembered = new StateSetter(11, this.scope);
                    composer.updateRememberedValue(remembered);
                }
                Action onBack = (Action) remembered;
                composer.end(false);
                Draw.actionEffect(false, onBack, composer, 48, 1);
                long color = ((ColorScheme) composer.consume(LocalThemeColors.local)).n;
                // Unlike cases 0 and 1, the card modifier here carries no size spec. The slot
                // receives `scope` first and `state` second.
                Card.render(androidx.compose.foundation.layout.c.c, null, color, 0L, 0.0f, 0.0f, null, ComposableLambdas.remember(-1464968401, new ComposeSlotContent(this.scope, this.state, 2), composer), composer, 12582918, 122);
                return Unit.INSTANCE;
            }
            default: {
                AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) o2;
                Composer composer = (Composer) o3;
                ((Number) o4).intValue();
                Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
                composer.startReplaceGroup(1400122869);
                remembered = composer.rememberedValue();
                if (remembered == ComposerConstants.EMPTY) {
                    remembered = new StateSetter(14, this.scope);
                    composer.updateRememberedValue(remembered);
                }
                Action onBack = (Action) remembered;
                composer.end(false);
                Draw.actionEffect(false, onBack, composer, 48, 1);
                long color = ((ColorScheme) composer.consume(LocalThemeColors.local)).n;
                Card.render(androidx.compose.foundation.layout.c.c, null, color, 0L, 0.0f, 0.0f, null, ComposableLambdas.remember(-2124034482, new ComposeSlotContent(this.scope, this.state, 3), composer), composer, 12582918, 122);
                return Unit.INSTANCE;
            }
        }
    }
}
