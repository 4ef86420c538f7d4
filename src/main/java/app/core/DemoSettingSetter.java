/*
 * A no-argument Callback whose compute() either forwards the current setting to callback or first
 * overwrites the setting and then forwards the new value; step picks which, and every branch
 * returns Unit.
 */
package app.core;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DemoSettingSetter implements Function0 {
    public final int step;
    public final Function1 callback;
    public final MutableState setting;

    public DemoSettingSetter(Function1 callback2, MutableState mutableState2, int i) {
        this.step = i;
        this.callback = callback2;
        this.setting = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Steps 0, 2, 4 and 6 pass the stored value through unchanged. Steps 1, 3, 5 and 7 write one
        // of four fixed demo identifiers into setting and pass that same string, so the state and
        // the callback agree.
        switch (this.step) {
            case 0:
                this.callback.invoke(this.setting.getValue());
                return Unit.INSTANCE;
            case 1:
                this.setting.setValue("EVOTOR-DEMO");
                this.callback.invoke("EVOTOR-DEMO");
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.setting.getValue());
                return Unit.INSTANCE;
            case 3:
                this.setting.setValue("AQSI-DEMO");
                this.callback.invoke("AQSI-DEMO");
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(this.setting.getValue());
                return Unit.INSTANCE;
            case 5:
                this.setting.setValue("KONTUR-DEMO");
                this.callback.invoke("KONTUR-DEMO");
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(this.setting.getValue());
                return Unit.INSTANCE;
            case 7:
                this.setting.setValue("OFD-DEMO");
                this.callback.invoke("OFD-DEMO");
                return Unit.INSTANCE;
            default:
                // Any step above 7 casts the stored value to PosType first, so a value of
                // another type throws ClassCastException before the callback runs.
                this.callback.invoke((PosType) this.setting.getValue());
                return Unit.INSTANCE;
        }
    }
}
