/*
 * When run, applies system bar styling to the host activity of the view and returns a dispose
 * handle.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.compose.runtime.DisposableEffectScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DisposableEffectLambda implements Function1 {
    public final View view;

    public final boolean enabled;

    public DisposableEffectLambda(View view2, boolean z) {
        this.view = view2;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj) {
        DisposableEffectScope scope = (DisposableEffectScope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$DisposableEffect");
        ComponentActivity activity = null;
        Context context = this.view.getContext();
        // Only a context that is itself a HostActivity qualifies. Any other context skips the
        // styling but still returns the handle.
        if (context instanceof ComponentActivity) {
            activity = (ComponentActivity) context;
        }
        if (activity != null) {
            boolean z = this.enabled;
            // Both bar actions are built from BarStyleLambda, kinds 0 and 1, with the same enabled
            // flag.
            SystemBarStyle indexedAction = SystemBarStyle.Companion.auto(0, 0, new BarStyleLambda(0, z));
            BarStyleLambda barStyleLambda = new BarStyleLambda(1, z);
            EdgeToEdge.enable(activity, indexedAction, SystemBarStyle.Companion.auto(0, 0, barStyleLambda));
        }
        return new DisposeHandle(2);
    }
}
