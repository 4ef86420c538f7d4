package app.core;

import java.util.List;
import java.util.Set;

import app.core.Fa0;
import app.core.TG;
import app.core.dx;
import app.core.eg0;
import app.core.iR;
import app.core.jD;
import app.core.oi;
import app.core.pP;
import app.core.ty;
import app.core.vy;

/**
 * One callback class with three roles, picked by kind, which each constructor fixes: 0 syncs
 * focus, 1 fills the list items, 2 handles a grid tap.
 */
public final class StateSyncLambda implements ty {
    public final Object source;
    public final pP state;
    public final Object extra;
    public final Object target;
    public final int kind;

    public StateSyncLambda(List list, pP flag, List list2, vy callback) {
        this.kind = 1;
        this.source = list;
        this.state = flag;
        this.extra = list2;
        this.target = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                dx newState = (dx) obj;
                jD.p(newState, "state");
                boolean focused = newState.a();
                pP flag = this.state;
                // Acts only when focus really changed, so repeating the same state touches neither
                // the set nor the other flag.
                if (focused != ((Boolean) flag.getValue()).booleanValue()) {
                    flag.setValue(focused);
                    NodeGraph graph = (NodeGraph) this.source;
                    Object key = this.extra;
                    Set set;
                    if (focused) {
                        // A null graph or a null focusedItems set skips the set bookkeeping, but
                        // the flags are still updated.
                        if (graph != null && (set = graph.focusedItems) != null) {
                            set.add(key);
                        }
                        // Gaining focus always clears the second flag given to the constructor.
                        Boolean bool = Boolean.FALSE;
                        ((pP) this.target).setValue(bool);
                    } else if (graph != null && (set = graph.focusedItems) != null) {
                        set.remove(key);
                    }
                }
                return eg0.a;
            case 1:
                final TG tg = (TG) obj;
                jD.p(tg, "$this$LazyColumn");
                SimpleLambda keyLambda = new SimpleLambda(13);
                final List nodes = (List) this.source;
                // The item count comes from nodes at the time of this call.
                int size = nodes.size();
                final List extra = (List) this.extra;
                final pP state = this.state;
                final vy lambda = (vy) this.target;
                tg.H(size, new CapturingLambda(keyLambda, 29, nodes), new ItemLambda(1, nodes), new oi(new ItemContentLambda(nodes, state, extra, lambda), true, -632812321));
                return eg0.a;
            default:
                iR tap = (iR) obj;
                long j = ((Fa0) this.source).H;
                // The packed long holds the horizontal extent in its high 32 bits and the vertical
                // extent in its low 32 bits.
                int i = (int) (j >> 32);
                int i2 = (int) (j & 4294967295L);
                float f = 8;
                // Cell size is the extent minus two 8-unit gaps, split in three. For example, 300
                // gives (300 - 16) / 3 ≈ 94.67.
                final float f2 = (i - (f * 2.0f)) / 3.0f;
                final float f3 = (i2 - (f * 2.0f)) / 3.0f;
                final pP selectedIndex = this.state;
                final List options = (List) this.target;
                final ty onOptionSelect = (ty) this.extra;
                for (int i3 = 0; i3 < 3; i3++) {
                    for (int i4 = 0; i4 < 3; i4++) {
                        // Cells are numbered row by row from 0 to 8. options needs an entry for
                        // every cell a tap can hit, or get throws.
                        final int i5 = (i3 * 3) + i4;
                        float f4 = (f2 + f) * i4;
                        float f5 = (f3 + f) * i3;
                        // Edges are inclusive. The 8-unit gaps keep cells apart, so at most one
                        // cell fires, and a tap in a gap does nothing.
                        if (f4 <= iR.d(tap.a) && iR.d(tap.a) <= f4 + f2) {
                            if (f5 <= iR.e(tap.a) && iR.e(tap.a) <= f5 + f3) {
                                selectedIndex.setValue(Integer.valueOf(i5));
                                onOptionSelect.invoke(options.get(i5));
                            }
                        }
                    }
                }
                return eg0.a;
        }
    }

    public StateSyncLambda(NodeGraph graph, Object obj, pP flag, pP flag2) {
        this.kind = 0;
        this.source = graph;
        this.extra = obj;
        this.state = flag;
        this.target = flag2;
    }

    public StateSyncLambda(Fa0 t, ty lambda, List options, pP selected) {
        this.kind = 2;
        this.source = t;
        this.extra = lambda;
        this.target = options;
        this.state = selected;
    }
}
