/*
 * Resolves a StoreOwner during composition: a non-null value provided for localOwner wins;
 * otherwise the owner is looked up from the View read through
 * AndroidCompositionLocals_androidKt.f.
 */
package app.core;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.core.Qf;

public abstract class LocalViewOwnerHolder
{
    public static final LocalKey localOwner;
    
    static {
        final ComposeNodeApplier applier = ComposeNodeApplier.emptyDefault;
        final DispatchLambda policy = DispatchLambda.equalityPolicy;
        localOwner = new LocalKey(applier, policy);
    }
    
    // Falls back to the owner attached to the current view when none is provided.
    public static StoreOwner current(final Qf composer) {
        // Each composer.V call is closed by a composer.p(false), and the inner pair runs only on
        // the fallback path.
        composer.V(-584162872);
        StoreOwner owner = (StoreOwner)composer.k(LocalViewOwnerHolder.localOwner);
        if (owner == null) {
            composer.V(1382572291);
            owner = ComposeNodeUpdater.findOwner((View)composer.k(AndroidCompositionLocals_androidKt.f));
            composer.p(false);
        }
        composer.p(false);
        return owner;
    }
}
