/*
 * Content for a lazy-list item. Kind 1 draws a full-width button with 12-unit rounded corners that
 * runs the given action and is disabled while the state reports an import in progress. The
 * button's label comes from a CategoryLiftContent lambda over the same state. Any other kind draws
 * nothing and returns Unit.
 */
package app.core;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ListItemContent implements Function3 {
    public final int kind;
    public final MainUiState state;
    public final Function0 action;

    public ListItemContent(MainUiState state, Function0 action, int kind) {
        this.kind = kind;
        this.state = state;
        this.action = action;
    }

    @Override // app.core.ComposableFunction3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 1:
                LazyItemScope lazyItemScope2 = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int changed2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope2, "$this$item");
                // The body is skipped only when the changed mask reports no new input and the
                // composer allows skipping; in every other case the button is emitted again.
                if ((changed2 & 17) != 16 || !composer2.getSkipping()) {
                    MainUiState mainUiState = this.state;
                    boolean enabled = !mainUiState.isImporting;
                    Modifier fullWidthModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    ButtonKt.Button(this.action, fullWidthModifier, enabled, Modifiers.rounded(12), null, null, null, null, null, (Function3) ComposableLambdas.composableLambda(943579290, new CategoryLiftContent(mainUiState, 1), composer2), composer2, 805306416, 496);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
