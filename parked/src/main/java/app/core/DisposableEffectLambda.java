/*
 * When run, applies system bar styling to the host activity of the view and returns a dispose
 * handle.
 */
package app.core;

import android.content.Context;
import android.view.View;

public final class DisposableEffectLambda implements Callback1 {
    public final View view;

    public final boolean enabled;

    public DisposableEffectLambda(View view2, boolean z) {
        this.view = view2;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj) {
        DisposableScope scope = (DisposableScope) obj;
        RuntimeChecks.checkParameter(scope, "$this$DisposableEffect");
        HostActivity activity = null;
        Context context = this.view.getContext();
        // Only a context that is itself a HostActivity qualifies. Any other context skips the
        // styling but still returns the handle.
        if (context instanceof HostActivity) {
            activity = (HostActivity) context;
        }
        if (activity != null) {
            boolean z = this.enabled;
            // Both bar actions are built from BarStyleLambda, kinds 0 and 1, with the same enabled
            // flag.
            IndexedAction indexedAction = new IndexedAction(0, 0, new BarStyleLambda(0, z));
            BarStyleLambda barStyleLambda = new BarStyleLambda(1, z);
            SystemBars.apply(activity, indexedAction, new IndexedAction(0, 0, barStyleLambda));
        }
        return new DisposeHandle(2);
    }
}
