/*
 * Holds the arguments for one of three chart calls so that the two-argument method k can make the
 * call. The classId chooses the target. A value of 0 calls Charts.LabeledBarChart, 1 calls
 * ChartElements.LabeledContent, and any other value calls ChartSections.Section. Every branch
 * casts the first argument to the composer and passes changed, with its low bit set, through
 * ScopeBuilders.updateFlags.
 */
package app.core;

import app.core.eg0;
import app.core.gj;
import app.core.kO;
import app.core.lR;
import app.core.vy;

public final class ComposableLambda2 extends Base implements vy {
    public final int classId;
    public final long legendTextSize;
    public final Object modifier;
    public final Object points;
    public final int changed;

    public ComposableLambda2(long legendTextSize, ElementModifier modifier, vy points, int changed, int classId) {
        super(2);
        this.classId = classId;
        this.legendTextSize = legendTextSize;
        this.modifier = modifier;
        this.points = points;
        this.changed = changed;
    }

    /**
     * Stores source in modifier and style in points and fixes classId at 2, so k takes the default
     * branch and casts them back to lR and kO.
     */
    public ComposableLambda2(lR source, kO style, long legendTextSize, int changed) {
        super(2);
        this.classId = 2;
        this.modifier = source;
        this.points = style;
        this.legendTextSize = legendTextSize;
        this.changed = changed;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                gj composer = (gj) obj;
                ((Number) obj2).intValue();
                int r0 = ScopeBuilders.updateFlags(this.changed | 1);
                Charts.LabeledBarChart(this.legendTextSize, (ElementModifier) this.modifier, (vy) this.points, composer, r0);
                return eg0.a;
            case 1:
                gj composer2 = (gj) obj;
                ((Number) obj2).intValue();
                int r02 = ScopeBuilders.updateFlags(this.changed | 1);
                ChartElements.LabeledContent(this.legendTextSize, (ElementModifier) this.modifier, (vy) this.points, composer2, r02);
                return eg0.a;
            default:
                gj composer3 = (gj) obj;
                ((Number) obj2).intValue();
                int r03 = ScopeBuilders.updateFlags(this.changed | 1);
                ChartSections.Section((lR) this.modifier, (kO) this.points, this.legendTextSize, composer3, r03);
                return eg0.a;
        }
    }
}
