/*
 * Places content at its measured size enlarged by the fixed amounts dx and dy. invoke takes a
 * width, a height and a placement callback, adds dx to the width and dy to the height, limits each
 * by the packed constraints, and hands the result to the host's layoutScope with the default
 * alignment.
 */
package app.core;

public final class OffsetPlacer extends LambdaBase implements Function1 {
    public final int kind;
    public final LayoutHost host;
    public final long constraints;
    public final int dx;
    public final int dy;

    public OffsetPlacer(LayoutHost layoutHost, long j, int i, int i2, int i3) {
        super(3);
        this.kind = i3;
        this.host = layoutHost;
        this.constraints = j;
        this.dx = i;
        this.dy = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                int width = ((Number) obj).intValue();
                int height = ((Number) obj2).intValue();
                Callback2 placement = (Callback2) obj3;
                // E.g. width 100 with dx 16 asks for 116, which constrainWidth then limits to what
                // the constraints allow.
                int constrainedWidth = ConstraintUtils.constrainWidth(this.constraints, width + this.dx);
                int constrainedHeight = ConstraintUtils.constrainHeight(this.constraints, height + this.dy);
                // The placement callback is passed on as given.
                return this.host.layoutScope.place(constrainedWidth, constrainedHeight, Alignment2.DEFAULT, placement);
            }
            default: {
                int width = ((Number) obj).intValue();
                int height = ((Number) obj2).intValue();
                Callback2 placement = (Callback2) obj3;
                int constrainedWidth = ConstraintUtils.constrainWidth(this.constraints, width + this.dx);
                int constrainedHeight = ConstraintUtils.constrainHeight(this.constraints, height + this.dy);
                return this.host.layoutScope.place(constrainedWidth, constrainedHeight, Alignment2.DEFAULT, placement);
            }
        }
    }
}
