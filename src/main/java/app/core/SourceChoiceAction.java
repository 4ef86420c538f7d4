package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A card of the data-source choice: closes the choice, then runs the chosen source's action. The
 * kind tells the three cards apart.
 */
public final class SourceChoiceAction implements Function0 {
    public final Function0 action;
    public final Function0 dismiss;
    public final int kind;

    public SourceChoiceAction(Function0 action, Function0 dismiss, int kind) {
        this.action = action;
        this.dismiss = dismiss;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.dismiss.invoke();
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
