/*
 * Runs one of nine actions picked by caseIndex; b() casts the untyped fields receiver, state and
 * callback to whatever types that case needs, so a caller must pair each index with matching
 * objects or a ClassCastException follows. Most cases return eg0.a after a side effect; case 1
 * returns a pZ or null, cases 4 and 5 return newly built objects, and case 7 returns Boolean.TRUE.
 * All fields are final, so calling b() again repeats the same action on the same objects.
 */
package app.core;

import android.view.View;

import java.util.NoSuchElementException;

import app.core.Ag0;
import app.core.CF;
import app.core.DS;
import app.core.FF;
import app.core.HQ;
import app.core.J00;
import app.core.Je;
import app.core.KS;
import app.core.MB;
import app.core.QB;
import app.core.Rk;
import app.core.TG;
import app.core.TN;
import app.core.UF;
import app.core.UN;
import app.core.VG;
import app.core.ZN;
import app.core.cF;
import app.core.eg0;
import app.core.fp0;
import app.core.g60;
import app.core.g7;
import app.core.gb;
import app.core.hH;
import app.core.jD;
import app.core.jd;
import app.core.lB;
import app.core.lq;
import app.core.oz;
import app.core.pP;
import app.core.pZ;
import app.core.rd;
import app.core.ry;
import app.core.s;
import app.core.sP;
import app.core.sk;
import app.core.ty;
import app.core.u3;
import app.core.uJ;
import app.core.vP;
import app.core.vT;
import app.core.vZ;
import app.core.vd;
import app.core.vk;
import app.core.xF;
import app.core.xG;
import app.core.xy;
import app.core.y60;
import app.core.yF;
import app.core.yj0;
import app.core.z60;
import app.core.zF;

public final class DeferredActionLambda extends cF implements ry {
    public final int caseIndex;
    public final Object receiver;
    public final Object state;
    public final Object callback;

    /**
     * Values 0 to 8 of i select a numbered case in b(); any other value, negative or larger, runs
     * the default listener-removal branch.
     */
    public DeferredActionLambda(Object receiver, Object state, Object callback, int i) {
        super(0);
        this.caseIndex = i;
        this.receiver = receiver;
        this.state = state;
        this.callback = callback;
    }

    /**
     * Fixes caseIndex to 1, so b() looks up a pZ through rd.G0 with requester, owner and action;
     * action must also be a cF, since it is stored after that cast.
     */
    public DeferredActionLambda(rd requester, HQ owner, ry action) {
        super(0);
        this.caseIndex = 1;
        this.receiver = requester;
        this.state = owner;
        this.callback = (cF) action;
    }

    @Override
    public final Object b() {
        // rect is shared by case 1, where it holds the returned rectangle, and case 2, where it
        // briefly holds content.H0().
        pZ rect;
        // i is used only as the index of the last loop in case 3; nothing earlier changes it, so
        // that loop starts at 0.
        int i = 0;
        eg0 unit = eg0.a;
        Object callback = this.callback;
        Object state = this.state;
        Object receiver = this.receiver;
        switch (this.caseIndex) {
            case 0:
                // Case 0 hands g60.b the coordinates' l.h() value, their layout direction and the
                // coordinates themselves, then stores the resulting KS in the receiver's l field.
                g60 calculator = ((gb) state).B;
                zF coordinates = (zF) callback;
                KS bounds = calculator.b(coordinates.l.h(), coordinates.getLayoutDirection(), coordinates);
                ((vZ) receiver).l = bounds;
                return unit;
            case 1:
                HQ owner = (HQ) state;
                cF provider = (cF) callback;
                rd requester = (rd) receiver;
                pZ found = rd.G0(requester, owner, (ry) provider);
                if (found != null) {
                    vk core = requester.y;
                    // The G check runs before K0 is called with core.G; a G of 0L ends the action
                    // with IllegalStateException instead of returning a rectangle.
                    if (QB.a(core.G, 0L)) {
                        throw new IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // K0's packed long has the top bit of each 32-bit half flipped by the XOR mask
                    // before it is passed to found.i; a null G0 result skips all of this and
                    // returns null.
                    rect = found.i(core.K0(found, core.G) ^ 0x8000000080000000L);
                } else {
                    rect = null;
                }
                return rect;
            case 2:
                vk content = (vk) receiver;
                jd requests = content.C;
                // Drains content.C from its newest entry: if that entry's pZ is non-null and I0
                // rejects it against content.G, the loop stops and leaves it and all older entries
                // queued. Otherwise the entry is popped and its b completed with eg0.a, so a null
                // pZ also counts as done.
                while (requests.a.n()) {
                    vP pending = requests.a;
                    if (pending.m()) {
                        throw new NoSuchElementException("MutableVector is empty.");
                    }
                    pZ last = (pZ) ((sk) pending.l[pending.n - 1]).a.b();
                    boolean outside = false;
                    if (last != null) {
                        outside = !content.I0(last, content.G);
                    }
                    if (outside) {
                        break;
                    }
                    ((sk) pending.p(pending.n - 1)).b.n(unit);
                }
                // F is cleared only when H0 returns a rectangle that I0 accepts; a null H0 leaves
                // F set.
                if (content.F && ((rect = content.H0()) != null && content.I0(rect, content.G))) {
                    content.F = false;
                }
                // The offset from vk.G0 is written to the Ag0 state only after the queue has been
                // trimmed and F updated.
                float offset = vk.G0(content, (vd) callback);
                ((Ag0) state).e = offset;
                return unit;
            case 3:
                CF delegate = (CF) receiver;
                // Case 3 runs in phases around state.y0().b(): first every child of J.a gets its s
                // copied into r, s reset to Integer.MAX_VALUE and t moved from 2 to 3, then every
                // child's C.d is cleared.
                FF layout = delegate.J;
                layout.j = 0;
                vP measured = layout.a.v();
                int measuredCount = measured.n;
                if (measuredCount > 0) {
                    Object[] items = measured.l;
                    int index = 0;
                    do {
                        CF child = ((xF) items[index]).H.s;
                        jD.m(child);
                        child.r = child.s;
                        child.s = Integer.MAX_VALUE;
                        if (child.t == 2) {
                            child.t = 3;
                        }
                        index++;
                    } while (index < measuredCount);
                }
                FF current = delegate.J;
                vP placed = current.a.v();
                int placedCount = placed.n;
                if (placedCount > 0) {
                    Object[] items = placed.l;
                    int index = 0;
                    do {
                        CF child = ((xF) items[index]).H.s;
                        jD.m(child);
                        child.C.d = false;
                        index++;
                    } while (index < placedCount);
                }
                // When the delegate's K().W exists, its s value is copied to the N0() flag of
                // every node in the callback FF's list before the b() call; nodes whose N0() is
                // null are skipped.
                uJ flag = delegate.K().W;
                FF target = (FF) callback;
                if (flag != null) {
                    boolean flagValue = flag.s;
                    sP nodes = (sP) target.a.n();
                    int size = nodes.l.n;
                    for (int index = 0; index < size; index++) {
                        uJ childFlag = ((HQ) ((xF) nodes.get(index)).G.e).N0();
                        if (childFlag != null) {
                            childFlag.s = flagValue;
                        }
                    }
                }
                ((lB) state).y0().b();
                // K().W is read again after b(), so the flags are reset to false only if W is
                // still present; if b() cleared W the nodes keep the copied value.
                if (delegate.K().W != null) {
                    sP nodes = (sP) target.a.n();
                    int size = nodes.l.n;
                    for (int index = 0; index < size; index++) {
                        uJ childFlag = ((HQ) ((xF) nodes.get(index)).G.e).N0();
                        if (childFlag != null) {
                            childFlag.s = false;
                        }
                    }
                }
                // node comes from current, which was read from delegate.J before b(), so these
                // last two loops walk that same FF even if b() replaces J.
                xF node = current.a;
                vP updated = node.v();
                int updatedCount = updated.n;
                if (updatedCount > 0) {
                    Object[] items = updated.l;
                    int index = 0;
                    do {
                        CF child = ((xF) items[index]).H.s;
                        jD.m(child);
                        int previous = child.r;
                        int next = child.s;
                        // A child whose s is still Integer.MAX_VALUE was given no new value during
                        // b(), and t0() runs for it unless r was MAX_VALUE too. Example: a child
                        // with s = 4 before the pass has r = 4 and s = MAX_VALUE, so t0() runs; r
                        // = s = MAX_VALUE does not call it, nor does r = 4 with s = 6.
                        if (previous != next && next == Integer.MAX_VALUE) {
                            child.t0();
                        }
                        index++;
                    } while (index < updatedCount);
                }
                vP finished = node.v();
                int finishedCount = finished.n;
                if (finishedCount > 0) {
                    Object[] items = finished.l;
                    do {
                        CF child = ((xF) items[i]).H.s;
                        jD.m(child);
                        yF measure = child.C;
                        // Copying d into e records whether C.d was set again during b(), since the
                        // second loop cleared it beforehand.
                        measure.e = measure.d;
                        i++;
                    } while (i < finishedCount);
                }
                return unit;
            case 4:
                // Builds a vT from the current values of the two pP holders and the Number
                // returned by invoking callback, truncated with intValue().
                return new vT((xy) ((pP) receiver).getValue(), (ty) ((pP) state).getValue(), ((Number) ((ry) callback).b()).intValue());
            case 5:
                TG selection = (TG) ((lq) receiver).getValue();
                hH config = (hH) state;
                // The g7 is built from the MB value held in config.d.e and the selection read from
                // receiver, and is passed to VG along with both.
                g7 selector = new g7((MB) ((xG) config.d.e).getValue(), selection);
                return new VG(config, selection, (UF) callback, selector);
            case 6:
                y60 sheet = (y60) receiver;
                // The sheet's c.d check is asked about z60.Hidden; only a true answer launches TN
                // through fp0.W on the Rk scope, with UN attached through D to run callback
                // against the sheet.
                if (((Boolean) sheet.c.d.invoke(z60.Hidden)).booleanValue()) {
                    TN hide = new TN(sheet, null);
                    fp0.W((Rk) state, null, null, hide, 3).D(new UN(sheet, (ry) callback, 0));
                }
                return unit;
            case 7:
                // Case 7 launches ZN for the callback sheet only when the check on z60.Expanded
                // passes, but returns Boolean.TRUE either way.
                if (((Boolean) ((y60) receiver).c.d.invoke(z60.Expanded)).booleanValue()) {
                    ZN expand = new ZN((y60) callback, null);
                    fp0.W((Rk) state, null, null, expand, 3);
                }
                return Boolean.TRUE;
            case 8:
                J00 key = HQ.Q;
                // Case 8 passes session and frame straight to the receiver HQ's J0.
                Je session = (Je) state;
                oz frame = (oz) callback;
                ((HQ) receiver).J0(session, frame);
                return unit;
            default:
                // The default branch detaches two listeners: the u3 from the View's attach-state
                // listeners and the DS from the collection yj0.n returns for that view, after jD.p
                // is called with it and the name listener.
                View view = (s) receiver;
                view.removeOnAttachStateChangeListener((u3) state);
                DS listener = (DS) callback;
                jD.p(listener, "listener");
                yj0.n(view).a.remove(listener);
                return unit;
        }
    }
}
