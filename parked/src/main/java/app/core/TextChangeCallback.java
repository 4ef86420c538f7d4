/*
 * Adapts one of two inputs to a string callback, chosen by mode. Mode 0 takes new text, stores it
 * in the state holder and forwards it. Any other mode takes a Partner, clears the state holder and
 * forwards the partner's name or alias.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TextChangeCallback implements ActionFunction {
    public final ActionFunction callback;
    public final MutableValue stateHolder;
    public final int mode;

    public TextChangeCallback(ActionFunction actionFunction, MutableValue mutableState, int i) {
        this.mode = i;
        this.callback = actionFunction;
        this.stateHolder = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        String str;
        int i = this.mode;
        ActionFunction actionFunction = this.callback;
        MutableValue mutableState = this.stateHolder;
        // Every non-zero mode takes the Partner path, not only the value 1.
        switch (i) {
            case 0:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "newText");
                // In both branches the state is written before the callback fires.
                mutableState.setValue(str2);
                actionFunction.invoke(str2);
                return Unit.INSTANCE;
            default:
                Partner partner = (Partner) obj;
                Intrinsics.checkNotNullParameter(partner, "cust");
                mutableState.setValue(null);
                // The name is forwarded when it is not blank; otherwise chooseAlias is sent in its
                // place.
                String str3 = partner._name;
                // A blank name falls back to the alias.
                if (TextHelpers.isBlank(str3)) {
                    str = partner.chooseAlias;
                } else {
                    str = str3;
                }
                actionFunction.invoke(str);
                return Unit.INSTANCE;
        }
    }
}
