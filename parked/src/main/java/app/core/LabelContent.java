package app.core;

import app.core.D3;
import app.core.DM;
import app.core.EA;
import app.core.Gk0;
import app.core.L3;
import app.core.OU;
import app.core.Oz;
import app.core.Px;
import app.core.Xi;
import app.core.eg0;
import app.core.gj;
import app.core.hO;
import app.core.j6;
import app.core.jD;
import app.core.kO;
import app.core.lc;
import app.core.md0;
import app.core.oj;
import app.core.vy;
import app.core.wA;
import app.core.yj0;

/**
 * Variants 0 and 1 need content to be a String, and any other variant needs an EA. A mismatch
 * fails the cast inside k.
 */
public final class LabelContent implements vy {

    public final int variant;
    public final Object content;
    public final long color;

    public LabelContent(int variant, long color, Object content) {
        this.variant = variant;
        this.content = content;
        this.color = color;
    }

    @Override
    public final Object k(Object composerObject, Object changedFlags) {
        switch (this.variant) {
            // Variant 0 draws 11-size text, variant 1 draws 12-size text. Both use the same
            // padding and weight.
            case 0:
                gj composer = (gj) composerObject;
                if ((((Number) changedFlags).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    long textColor = this.color;
                    md0.b((String) this.content, androidx.compose.foundation.layout.a.i(hO.a, 8, 4), textColor, L3.r(11), null, Px.q, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024);
                }
                return eg0.a;
            case 1:
                gj composer2 = (gj) composerObject;
                if ((((Number) changedFlags).intValue() & 3) == 2 && composer2.x()) {
                    composer2.L();
                } else {
                    long textColor2 = this.color;
                    md0.b((String) this.content, androidx.compose.foundation.layout.a.i(hO.a, 8, 4), textColor2, L3.r(12), null, Px.q, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 199728, 0, 131024);
                }
                return eg0.a;
            default:
                gj composer3 = (gj) composerObject;
                if ((((Number) changedFlags).intValue() & 3) == 2 && composer3.x()) {
                    composer3.L();
                } else {
                    // Any other variant draws content as a 20-size icon inside a box, tinted with
                    // color.
                    DM boxPolicy = lc.e(Oz.q, false);
                    int currentCompositeKeyHash = composer3.P;
                    OU currentCompositionLocalMap = composer3.m();
                    kO composed = yj0.u(composer3, hO.a);
                    oj nodeFactory = Xi.b;
                    composer3.U();
                    if (composer3.O) {
                        composer3.l(nodeFactory);
                    } else {
                        composer3.d0();
                    }
                    Gk0.R(boxPolicy, composer3, Xi.f);
                    Gk0.R(currentCompositionLocalMap, composer3, Xi.e);
                    D3 setCompositeKeyHash = Xi.g;
                    if (composer3.O || !jD.j(composer3.G(), Integer.valueOf(currentCompositeKeyHash))) {
                        j6.p(currentCompositeKeyHash, composer3, currentCompositeKeyHash, setCompositeKeyHash);
                    }
                    Gk0.R(composed, composer3, Xi.d);
                    kO iconSize = androidx.compose.foundation.layout.c.i(hO.a, 20);
                    wA.a((EA) this.content, null, iconSize, this.color, composer3, 432, 0);
                    composer3.p(true);
                }
                return eg0.a;
        }
    }
}
