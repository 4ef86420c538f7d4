/*
 * Derives index bounds from an nA state widened by pageOffset. b adds pageOffset to the a of the
 * hA that Qd.z0 takes from g().j and caps the sum at a()-1, e.g. a()=10, a=8, offset 3 gives 9. c
 * subtracts pageOffset from f() and floors the result at 0, e.g. f()=2 gives 0. d reports whether
 * g().j is non-empty, and e calls k on pagerState.j when it is set.
 */
package app.core;

import java.util.Collection;
import java.util.List;

import app.core.Ey;
import app.core.PM;
import app.core.Qd;
import app.core.gz;
import app.core.hA;
import app.core.nA;

public final class PagerBounds implements gz {
    public final nA pagerState;
    public final int pageOffset;

    public PagerBounds(nA viewStateHolder, int pageOffset) {
        this.pagerState = viewStateHolder;
        this.pageOffset = pageOffset;
    }

    @Override
    public final int a() {
        return this.pagerState.g().m;
    }

    @Override
    public final int b() {
        return Math.min(a() - 1, ((hA) Qd.z0((List) this.pagerState.g().j)).a + this.pageOffset);
    }

    @Override
    public final int c() {
        return Math.max(0, ((PM) this.pagerState.d.b).f() - this.pageOffset);
    }

    @Override
    public final boolean d() {
        return !((Collection) this.pagerState.g().j).isEmpty();
    }

    @Override
    public final void e() {
        Ey scrollJob = this.pagerState.j;
        if (scrollJob != null) {
            scrollJob.k();
        }
    }
}
