/*
 * A one-argument callback bound to a Tg0 owner, where the mode fixed at construction picks the
 * action. Mode 0 sets the owner's d flag and then calls b() on its f. Any other mode takes the
 * argument as a draw scope and draws the owner's b into it after passing the owner's k and l to
 * the context's y call.
 */
package o;

public final class Sg0 extends cF implements ty {
    public final int l;
    public final Tg0 m;

    public Sg0(Tg0 owner, int mode) {
        super(1);
        l = mode;
        m = owner;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.l) {
            case 0: {
                Ng0 node = (Ng0) value;
                Tg0 owner = this.m;
                owner.d = true;
                ((ry) owner.f).b();
                return eg0.a;
            }
            default: {
                cs drawScope = (cs) value;
                Tg0 owner = this.m;
                zz root = owner.b;
                float x = owner.k;
                float y = owner.l;
                B7 context = drawScope.Z();
                long saved = context.E();
                context.w().g();
                // The value taken from E() before drawing is handed to j6.t in the finally block,
                // so it is passed back even when y or the root's draw throws.
                try {
                    ((Ty) context.b).y(x, y, 0L);
                    root.a(drawScope);
                } finally {
                    j6.t(context, saved);
                }
                return eg0.a;
            }
        }
    }
}
