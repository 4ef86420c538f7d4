/*
 * Checks whether an eZ value equals eZ.ShutDown inside a ya0 step: k builds a fresh instance
 * through m that holds the value, then calls q on it, which returns the comparison as a Boolean.
 */
package app.core;

import app.core.Kl;
import app.core.Sk;
import app.core.eZ;
import app.core.eg0;
import app.core.uq0;
import app.core.vy;
import app.core.ya0;

public final class ShutdownStateCheck extends ya0 implements vy {
    public Object state;

    public ShutdownStateCheck(int i, Sk continuation) {
        super(i, continuation);
    }

    @Override
    public final Object k(Object value, Object completion) {
        return ((ShutdownStateCheck) m((eZ) value, (Sk) completion)).q(eg0.a);
    }

    @Override
    public final Sk m(Object value, Sk continuation) {
        // Each call yields a new instance with 2 passed to super and the given value as state, so
        // this instance's own state is never reused.
        ShutdownStateCheck check = new ShutdownStateCheck(2, continuation);
        check.state = value;
        return check;
    }

    @Override
    public final Object q(Object result) {
        Kl suspended = Kl.COROUTINE_SUSPENDED;
        // q passes the incoming result to uq0.R and otherwise ignores it.
        uq0.R(result);
        return Boolean.valueOf(((eZ) this.state) == eZ.ShutDown);
    }
}
