/*
 * Draws one lc.a element whose modifier is hO.a passed through layout.c.j with the horizontal and
 * vertical padding fixed at construction.
 */
package app.core;

import app.core.cF;
import app.core.eg0;
import app.core.gj;
import app.core.hO;
import app.core.lc;
import app.core.vy;

public final class PaddedComposable extends cF implements vy {
    public final float $horizontalPadding;
    public final float $verticalPadding;

    public PaddedComposable(float horizontal, float vertical) {
        super(2);
        this.$horizontalPadding = horizontal;
        this.$verticalPadding = vertical;
    }

    @Override
    public final Object k(Object composerObj, Object changedObj) {
        gj composer = (gj) composerObj;
        int changed = ((Number) changedObj).intValue();
        // The body is skipped through composer.L() only when the low two bits of changed equal 2
        // and composer.x() is true; any other combination, such as changed = 1, draws it.
        if ((changed & 3) != 2 || !composer.x()) {
            float size8 = this.$horizontalPadding;
            lc.a(androidx.compose.foundation.layout.c.j(hO.a, size8, this.$verticalPadding), composer, 0);
        } else {
            composer.L();
        }
        return eg0.a;
    }
}
