/*
 * Binds a scope to a fresh copy of itself, then hands two blocks to ck.D in that scope: a Vh built
 * from stateFlow and eventFlow, and a Wh built from stateFlow and syncState. k drives the
 * sequence. It calls m to create and bind the copy, then calls q on that copy with e70.a, so q
 * always reads a scope that m has set.
 */
package app.core;

import app.core.A30;
import app.core.Q10;
import app.core.Vh;
import app.core.Wh;
import app.core.X10;
import app.core.ck;
import app.core.d40;
import app.core.e70;
import app.core.fT;
import app.core.mi;
import app.core.ni;
import app.core.ns;
import app.core.pi;
import app.core.yh;

public final class TaskLauncher extends Q10 implements ns {
    /**
     * Written only by m on the new copy; q casts it to mi.
     */
    public Object scope;
    public final X10 stateFlow;
    public final A30 eventFlow;
    public final d40 syncState;

    public TaskLauncher(X10 stateFlow, A30 eventFlow, d40 syncState, yh completion) {
        super(2, completion);
        this.stateFlow = stateFlow;
        this.eventFlow = eventFlow;
        this.syncState = syncState;
    }

    @Override
    public final Object k(Object scope, Object continuation) {
        TaskLauncher launcher = (TaskLauncher) m((mi) scope, (yh) continuation);
        e70 unit = e70.a;
        launcher.q(unit);
        return unit;
    }

    @Override
    public final yh m(Object scope, yh completion) {
        A30 eventFlow = this.eventFlow;
        d40 syncState = this.syncState;
        TaskLauncher launcher = new TaskLauncher(stateFlow, eventFlow, syncState, completion);
        launcher.scope = scope;
        return launcher;
    }

    @Override
    public final Object q(Object result) {
        ni suspended = ni.COROUTINE_SUSPENDED;
        fT.o(result);
        mi scope = (mi) this.scope;
        Vh filterBlock = new Vh(this.stateFlow, this.eventFlow, null);
        pi start = pi.UNDISPATCHED;
        // both jobs start undispatched in the caller's scope
        ck.D(scope, null, start, filterBlock, 1);
        ck.D(scope, null, start, new Wh(this.stateFlow, this.syncState, null), 1);
        return e70.a;
    }
}
