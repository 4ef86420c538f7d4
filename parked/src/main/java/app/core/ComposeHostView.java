/*
 * View that draws the composable held in contentState. On API 33 and above, when composeOnAttach
 * is set, it also registers an extra callback object while attached to a window. That object is
 * built lazily on first attach from the content, animation state and coroutine scope, through HN
 * and j0 on API 34+ or CN.a on API 33. It is registered with CN.b and unregistered with CN.c on
 * detach. It is then dropped, so the next attach builds a new one.
 */
package app.core;

import android.content.Context;
import android.os.Build;

import app.core.CN;
import app.core.Di;
import app.core.HN;
import app.core.I5;
import app.core.K10;
import app.core.L3;
import app.core.Rk;
import app.core.dZ;
import app.core.eU;
import app.core.gj;
import app.core.j0;
import app.core.kc;
import app.core.ry;
import app.core.s;
import app.core.vy;

public final class ComposeHostView extends s {
    public boolean shouldCreateComposition;
    public final boolean composeOnAttach;
    public final ry content;
    public final I5 animationState;
    public final Rk coroutineScope;
    public final eU contentState;
    public Object composition;

    public ComposeHostView(Context context, boolean z, ry content, I5 animationState, Rk coroutineScope) {
        super(context);
        this.composeOnAttach = z;
        this.content = content;
        this.animationState = animationState;
        this.coroutineScope = coroutineScope;
        this.contentState = L3.w(Di.a, K10.B);
    }

    @Override
    public final void a(final int i, gj composer) {
        int i2;
        composer.S(576708319);
        if ((i & 6) == 0) {
            // When bits 6 of i are unset, adds 4 if composer.h(this) is true and 2 otherwise; for
            // example i = 0 with h true gives 4.
            i2 = (composer.h(this) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // Draws the current vy from contentState unless (i2 & 3) is 2 and composer.x() is true, in
        // which case composer.L() runs instead.
        if ((i2 & 3) != 2 || !composer.x()) {
            ((vy) this.contentState.getValue()).k(composer, 0);
        } else {
            composer.L();
        }
        dZ scope = composer.r();
        if (scope != null) {
            // kc is built from the original flags i, not the adjusted i2, and is stored only when
            // composer.r() returns a scope.
            scope.d = new kc(i, 6, this);
        }
    }

    @Override
    public final boolean getShouldCreateCompositionOnAttachedToWindow() {
        return this.shouldCreateComposition;
    }

    @Override
    public final void onAttachedToWindow() {
        Object callback;
        super.onAttachedToWindow();
        if (this.composeOnAttach && Build.VERSION.SDK_INT >= 33) {
            // Built only once per attachment; a repeated attach without a detach in between reuses
            // the same object.
            if (this.composition == null) {
                ry content = this.content;
                if (Build.VERSION.SDK_INT >= 34) {
                    callback = j0.l(HN.a(content, this.animationState, this.coroutineScope));
                } else {
                    callback = CN.a(content);
                }
                this.composition = callback;
            }
            CN.b(this, this.composition);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Build.VERSION.SDK_INT >= 33) {
            CN.c(this, this.composition);
        }
        // Also cleared below API 33, where it is already null because attach never sets it there.
        this.composition = null;
    }
}
