package app.core;

/**
 * kind selects the item drawn: 0 and default draw the action button with the item count, and 1
 * draws a full-width button.
 */
public final class ListItemContent implements ComposableFunction3 {
    public final int kind;
    public final MainUiState state;
    public final Action action;

    public ListItemContent(MainUiState state, Action action, int kind) {
        this.kind = kind;
        this.state = state;
        this.action = action;
    }

    @Override // app.core.ComposableFunction3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                // The content is recomposed unless the changed flags masked with 17 equal 16 and
                // the composer may skip. The skip path must call skipToGroupEnd to keep the group
                // structure balanced.
                if ((changed & 17) != 16 || !composer.getSkipping()) {
                    AnalyticsUiUtils.ActionButton(this.state.items.size(), this.action, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                LazyItemScope lazyItemScope2 = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int changed2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope2, "$this$item");
                if ((changed2 & 17) != 16 || !composer2.getSkipping()) {
                    MainUiState mainUiState = this.state;
                    // The button stays disabled while isImporting is true.
                    boolean enabled = !mainUiState.isImporting;
                    Modifier fullWidthModifier = androidx.compose.foundation.layout.c.c(EmptyModifier.INSTANCE, 1.0f);
                    CoroutineUtils.Button(this.action, fullWidthModifier, enabled, ShapeFactory.rounded(12), null, null, null, null, null, ComposableLambdas.composableLambda(943579290, new CategoryLiftContent(mainUiState, 1), composer2), composer2, 805306416, 496);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            default:
                LazyItemScope lazyItemScope3 = (LazyItemScope) obj;
                Composer composer3 = (Composer) obj2;
                int changed3 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope3, "$this$item");
                if ((changed3 & 17) != 16 || !composer3.getSkipping()) {
                    AnalyticsUiUtils.ActionButton(this.state.items.size(), this.action, composer3, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
