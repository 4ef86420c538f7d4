/*
 * Renders three fixed parts of the licence sheet as Compose lambdas that ActivationContent calls
 * with a composer and a changed mask. Each invoke casts its composer argument, makes exactly one
 * TextKt.text call and returns Unit. A plan card shows its plan's id, the activated card shows a
 * success line and the activation button shows its label. Apart from the plan, the stored fields
 * do not change what is drawn.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/*
 * The licence sheet's contents that ActivationContent builds and no file holds: a plan card's
 * content (PlanContent kind 2), the activated card's text (StateTextContent kind 1) and the
 * activation button's label (BannerContent kind 4).
 */

final class PlanContent implements Function3 {
    final int kind;
    final Plan plan;

    /**
     * Each plan card gets its own instance, which holds that card's plan.
     */
    PlanContent(int kind, Plan plan) {
        this.kind = kind;
        this.plan = plan;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // The plan's id is the only text on the card, so every plan with the same id looks the
        // same.
        TextKt.text(plan.id, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        return Unit.INSTANCE;
    }
}

final class StateTextContent implements Function2 {
    final int kind;
    final State uiState;

    StateTextContent(int kind, State uiState) {
        this.kind = kind;
        this.uiState = uiState;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // The success line is wrapped in a padding of 14.
        TextKt.text("PRO-подписка успешно активирована!", Modifiers.padding(androidx.compose.ui.Modifier.Companion, 14), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068);
        return Unit.INSTANCE;
    }
}

final class BannerContent implements Function3 {
    final int kind;
    final State uiState;

    BannerContent(int kind, State uiState) {
        this.kind = kind;
        this.uiState = uiState;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        TextKt.text("Активировать", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        return Unit.INSTANCE;
    }
}
