/*
 * Implements lR by returning a.i(b) for the held Rc0 and stored flag.
 */
package o;

public final class Sc0 implements lR {
    public final Rc0 a;
    public final boolean b;

    public Sc0(Rc0 a, boolean b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final long a() {
        return a.i(b);
    }
}
