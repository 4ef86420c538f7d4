/*
 * Applies a value to a SettingTarget: kind 0 sets its checked state and any other kind sets its
 * alpha. When stateFalse is true, a fixed value is used and source is never computed.
 */
package app.core;

import app.core.e70;

public final class SettingBinder extends LambdaBase implements Callback2 {
    public final int kind;
    public final boolean stateFalse;
    public final Callback source;

    public SettingBinder(boolean z, Callback callback, int i) {
        super(1);
        this.kind = i;
        this.stateFalse = z;
        this.source = callback;
    }

    @Override // app.core.Callback2
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((SettingTarget) obj).setChecked(!this.stateFalse && ((Boolean) this.source.compute()).booleanValue());
                return e70.a;
            // With stateFalse false, the alpha is source's value as a float, for example 0.5; with
            // stateFalse true, the alpha is always 1.0.
            default:
                ((SettingTarget) obj).setAlpha(this.stateFalse ? 1.0f : ((Number) this.source.compute()).floatValue());
                return e70.a;
        }
    }
}
