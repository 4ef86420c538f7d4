/*
 * Two-argument suspending block that passes its stored long to owner.invoke as a Long and then
 * finishes with eg0.a. The k method builds a fresh copy through m, bound to the given
 * continuation, and runs its q body directly.
 */
package app.core;

import app.core.Jl;
import app.core.Kl;
import app.core.Sk;
import app.core.eg0;
import app.core.uq0;
import app.core.vy;
import app.core.ya0;

public final class EmitLongCoroutine extends ya0 implements vy {
    public final LongCallback owner;
    public final long value;

    public EmitLongCoroutine(LongCallback owner, long j, Sk continuation) {
        super(2, continuation);
        this.owner = owner;
        this.value = j;
    }

    @Override
    public final Object k(Object scope, Object continuation) {
        EmitLongCoroutine coroutine = (EmitLongCoroutine) m((Jl) scope, (Sk) continuation);
        eg0 unit = eg0.a;
        coroutine.q(unit);
        return unit;
    }

    @Override
    public final Sk m(Object obj, Sk continuation) {
        // Copies owner and value into a new instance, so each start runs with its own
        // continuation.
        return new EmitLongCoroutine(this.owner, this.value, continuation);
    }

    @Override
    public final Object q(Object obj) {
        Kl suspended = Kl.COROUTINE_SUSPENDED;
        uq0.R(obj);
        // The body has no suspension point, so q completes in a single call after uq0.R is applied
        // to the incoming result.
        this.owner.invoke(new Long(this.value));
        return eg0.a;
    }
}
