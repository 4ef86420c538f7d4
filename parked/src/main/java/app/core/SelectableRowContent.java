/*
 * Emits one selectable row whose modifier comes from selection.b.a with the chip state, enabled
 * flag, interaction source, shape, selected flag, an x10(4) role and the click callback, then
 * passed through layout.c.c with 1.0F. The row node is created or reused on the composer, then its
 * measure policy, local map, hash and modifier are written in that order. The leading content
 * lambda is called inside the row with sh.a as scope, followed by composer.p(true).
 */
package app.core;

import app.core.D3;
import app.core.Gk0;
import app.core.OU;
import app.core.Oz;
import app.core.VO;
import app.core.W7;
import app.core.Xi;
import app.core.Yi;
import app.core.ZA;
import app.core.cF;
import app.core.eg0;
import app.core.gj;
import app.core.jD;
import app.core.kO;
import app.core.oi;
import app.core.oj;
import app.core.ph;
import app.core.rh;
import app.core.ry;
import app.core.sh;
import app.core.vy;
import app.core.x10;
import app.core.yj0;

public final class SelectableRowContent extends cF implements vy {
    public final boolean $enabled;
    public final oi $leadingIcon;
    public final boolean $selected;
    public final ZA $shape;
    public final VO $this_SelectableChipFlowRow;
    public final ry $onSelectionChange;
    public final kO $this_SelectableChip;

    /**
     * Parameter names differ from the fields: modifierState fills $this_SelectableChip,
     * interactionSource fills $this_SelectableChipFlowRow, onClick fills $onSelectionChange and
     * content fills $leadingIcon.
     */
    public SelectableRowContent(kO modifierState, boolean enabled, VO interactionSource, ZA shape, boolean selected, ry onClick, oi content) {
        super(2);
        this.$this_SelectableChip = modifierState;
        this.$enabled = enabled;
        this.$this_SelectableChipFlowRow = interactionSource;
        this.$shape = shape;
        this.$selected = selected;
        this.$onSelectionChange = onClick;
        this.$leadingIcon = content;
    }

    @Override
    public final Object k(Object composerObj, Object changedObj) {
        gj composer = (gj) composerObj;
        int changed = ((Number) changedObj).intValue();
        // The row is emitted unless the low two bits of changed are 2 and composer.x() returns
        // true, in which case only composer.L() is called.
        if ((changed & 3) != 2 || !composer.x()) {
            x10 role = new x10(4);
            kO demoValueProvider = androidx.compose.foundation.layout.c.c(androidx.compose.foundation.selection.b.a(this.$this_SelectableChip, this.$enabled, this.$this_SelectableChipFlowRow, this.$shape, this.$selected, role, this.$onSelectionChange), 1.0F);
            rh measurePolicy = ph.a(W7.e, Oz.z, composer, 54);
            // keyHash is read before the node is started, so the value compared and stored below
            // is the composer's P at entry.
            int keyHash = composer.P;
            OU localMap = composer.m();
            kO materialized = yj0.u(composer, demoValueProvider);
            Yi.b.getClass();
            oj factory = Xi.b;
            composer.U();
            // composer.O picks between l(factory) and d0(); this branch comes after U() and before
            // the Gk0.R writes.
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.d0();
            }
            Gk0.R(measurePolicy, composer, Xi.f);
            Gk0.R(localMap, composer, Xi.e);
            D3 setHash = Xi.g;
            // The hash is written when O is set or when G() differs from keyHash, so a reused node
            // with an unchanged hash skips the write.
            if (composer.O || !jD.j(composer.G(), Integer.valueOf(keyHash))) {
                MessageFormatter.setIfNotEqual(keyHash, composer, keyHash, setHash);
            }
            Gk0.R(materialized, composer, Xi.d);
            sh scope = sh.a;
            Integer integer = 6;
            // The content lambda gets sh.a as its scope, the composer and the fixed int 6.
            this.$leadingIcon.j(scope, composer, integer);
            composer.p(true);
        } else {
            composer.L();
        }
        return eg0.a;
    }
}
