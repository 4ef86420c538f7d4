/*
 * Wraps a Bl and forwards L, M and N to it unchanged, while toString reports the given name. The r
 * method goes to the wrapped Bl when that Bl also implements yp, and to Ro.a otherwise.
 */
package app.core;

import app.core.Bl;
import app.core.Ge;
import app.core.Ro;
import app.core.yp;
import app.core.zl;

public final class NamedDispatcher extends Bl implements yp {
    public final String name;
    public final Bl dispatcher;
    public final yp delegate;

    public NamedDispatcher(Bl bl, String str) {
        this.dispatcher = bl;
        this.name = str;
        // Falls back to Ro.a when bl is not a yp, which includes a null bl, since instanceof is
        // false for null.
        this.delegate = (yp) (bl instanceof yp ? bl : null) == null ? Ro.a : (yp) (bl instanceof yp ? bl : null);
    }

    @Override
    public final void L(zl context, Runnable runnable) {
        this.dispatcher.L(context, runnable);
    }

    @Override
    public final void M(zl context, Runnable runnable) {
        this.dispatcher.M(context, runnable);
    }

    @Override
    public final boolean N(zl context) {
        return this.dispatcher.N(context);
    }

    @Override
    public final String toString() {
        return this.name;
    }

    @Override
    public final void r(long j, Ge continuation) {
        this.delegate.r(j, continuation);
    }
}
