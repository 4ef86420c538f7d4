/*
 * Runnable carrying one deferred action chosen by kind. Kind 0 sets a Typeface on a TextView with
 * flags as the style; any other kind delivers an Intent to an IntentHandler along with flags.
 * target and payload must match the casts of their kind, or run throws ClassCastException.
 */
package app.core;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

public final class ViewActionRunnable implements Runnable {
    public final Object target;
    public final int flags;
    public final Object payload;
    public final int kind;

    public ViewActionRunnable(int flags, int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.flags = flags;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TextView originalTextView = (TextView) this.target;
                Typeface finalTypeface = (Typeface) this.payload;
                originalTextView.setTypeface(finalTypeface, this.flags);
                return;
            default:
                IntentHandler state = (IntentHandler) this.target;
                Intent intent = (Intent) this.payload;
                state.deliver(intent, this.flags);
                return;
        }
    }
}
