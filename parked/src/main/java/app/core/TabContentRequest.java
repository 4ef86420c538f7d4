/*
 * Describes an index range from startIndex to endIndex with its attributes. The b method hands the
 * callback a value read from host.l.G.d cast to mB. It prefers the t of its W when owner.D() is
 * true and W is set. The c method never supplies a second callback.
 */
package app.core;

import java.util.Map;

import app.core.EM;
import app.core.JF;
import app.core.OF;
import app.core.mB;
import app.core.ty;
import app.core.uJ;

public final class TabContentRequest implements EM {
    public final int startIndex;
    public final int endIndex;
    public final Map attributes;
    public final JF owner;
    public final OF host;
    public final ty callback;

    public TabContentRequest(int i, int i2, Map map, JF owner, OF host, ty lambda) {
        this.startIndex = i;
        this.endIndex = i2;
        this.attributes = map;
        this.owner = owner;
        this.host = host;
        this.callback = lambda;
    }

    @Override
    public final void b() {
        boolean z = this.owner.D();
        ty lambda = this.callback;
        OF tabOpenHost = this.host;
        // Falls through to the plain t of the mB when owner.D() is false or its W is null.
        if (z) {
            uJ lookahead = ((mB) tabOpenHost.l.G.d).W;
            if (lookahead != null) {
                lambda.invoke(lookahead.t);
                return;
            }
        }
        lambda.invoke(((mB) tabOpenHost.l.G.d).t);
    }

    @Override
    public final int f() {
        return this.startIndex;
    }

    @Override
    public final int h() {
        return this.endIndex;
    }

    @Override
    public final Map a() {
        return this.attributes;
    }

    @Override
    public final ty c() {
        return null;
    }
}
