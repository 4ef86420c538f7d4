/*
 * A no-argument Callback whose compute() either forwards the current setting to callback or first
 * overwrites the setting and then forwards the new value; step picks which, and every branch
 * returns e70.a.
 */
package app.core;

import app.core.e70;

public final class DemoSettingSetter implements Callback {
    public final int step;
    public final Callback2 callback;
    public final MutableState2 setting;

    public DemoSettingSetter(Callback2 callback2, MutableState2 mutableState2, int i) {
        this.step = i;
        this.callback = callback2;
        this.setting = mutableState2;
    }

    @Override // app.core.Callback
    public final Object compute() {
        // Steps 0, 2, 4 and 6 pass the stored value through unchanged. Steps 1, 3 and 5 write one
        // of three fixed demo identifiers into setting and pass that same string, so the state and
        // the callback agree.
        switch (this.step) {
            case 0:
                this.callback.invoke(this.setting.getValue());
                return e70.a;
            case 1:
                this.setting.setValue("EVOTOR-DEMO");
                this.callback.invoke("EVOTOR-DEMO");
                return e70.a;
            case 2:
                this.callback.invoke(this.setting.getValue());
                return e70.a;
            case 3:
                this.setting.setValue("AQSI-DEMO");
                this.callback.invoke("AQSI-DEMO");
                return e70.a;
            case 4:
                this.callback.invoke(this.setting.getValue());
                return e70.a;
            case 5:
                this.setting.setValue("KONTUR-DEMO");
                this.callback.invoke("KONTUR-DEMO");
                return e70.a;
            case 6:
                this.callback.invoke(this.setting.getValue());
                return e70.a;
            default:
                // Any step above 6 casts the stored value to DeviceType first, so a value of
                // another type throws ClassCastException before the callback runs.
                this.callback.invoke((DeviceType) this.setting.getValue());
                return e70.a;
        }
    }
}
