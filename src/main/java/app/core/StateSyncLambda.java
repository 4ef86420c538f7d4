/*
 * Single-argument callback whose behaviour is fixed by the constructor used. Kind 0 mirrors a
 * focus change into a boolean state and into a NodeGraph's focused set. Kind 1 fills a LazyColumn
 * with one item per node. Kind 2 maps a tap to a cell of a 3 by 3 grid and reports the matching
 * option. The fields source, extra and target are typed Object and hold different things per kind,
 * as recorded in the constructors.
 */
package app.core;

import java.util.List;
import java.util.Set;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class StateSyncLambda implements Function1 {
    public final Object source;
    public final MutableState state;
    public final Object extra;
    public final Object target;
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                FocusState newState = (FocusState) obj;
                Intrinsics.checkNotNullParameter(newState, "state");
                boolean focused = newState.isFocused();
                MutableState flag = this.state;
                // Acts only when focus really changed, so repeated events with the same value
                // touch neither the set nor the other state.
                if (focused != ((Boolean) flag.getValue()).booleanValue()) {
                    flag.setValue(focused);
                    NodeGraph graph = (NodeGraph) this.source;
                    Object key = this.extra;
                    Set set;
                    if (focused) {
                        // A null graph or a null focusedItems set skips the set update, but the
                        // flag above is still written.
                        if (graph != null && (set = graph.focusedItems) != null) {
                            set.add(key);
                        }
                        Boolean bool = Boolean.FALSE;
                        ((MutableState) this.target).setValue(bool);
                    } else if (graph != null && (set = graph.focusedItems) != null) {
                        set.remove(key);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                final LazyListScope tg = (LazyListScope) obj;
                Intrinsics.checkNotNullParameter(tg, "$this$LazyColumn");
                SimpleLambda keyLambda = new SimpleLambda(13);
                final List nodes = (List) this.source;
                int size = nodes.size();
                final List extra = (List) this.extra;
                final MutableState state = this.state;
                final Function2 lambda = (Function2) this.target;
                // items takes the count, a key function, a content-type function and the item
                // content; nodes, state, extra and the callback are captured so each item can use
                // them.
                tg.items(size, new CapturingLambda(keyLambda, 29, nodes), new ItemLambda(1, nodes), (Function4) new ComposableLambdaImpl(-632812321, true, new ItemContentLambda(nodes, state, extra, lambda)));
                return Unit.INSTANCE;
            default:
                Offset tap = (Offset) obj;
                long j = Canvases.pointerSize((PointerInputScope) this.source);
                // The packed size is unpacked here: i takes the upper 32 bits and i2 the lower 32
                // bits.
                int i = (int) (j >> 32);
                int i2 = (int) (j & 4294967295L);
                float f = 8;
                // Three cells share each axis with two 8-wide gaps: a width of 316 gives (316 -
                // 16) / 3 = 100, so the columns span 0–100, 108–208 and 216–316.
                final float f2 = (i - (f * 2.0f)) / 3.0f;
                final float f3 = (i2 - (f * 2.0f)) / 3.0f;
                final MutableState selectedIndex = this.state;
                final List options = (List) this.target;
                final Function1 onOptionSelect = (Function1) this.extra;
                for (int i3 = 0; i3 < 3; i3++) {
                    for (int i4 = 0; i4 < 3; i4++) {
                        // Cells are numbered row by row, so row 1, column 2 gives index 5.
                        final int i5 = (i3 * 3) + i4;
                        float f4 = (f2 + f) * i4;
                        float f5 = (f3 + f) * i3;
                        // Bounds are inclusive and the gaps are 8 wide, so a tap inside a gap
                        // matches no cell and nothing is reported; options needs an entry at every
                        // index that can match, up to 8.
                        if (f4 <= Offsets.first(Offsets.packed(tap)) && Offsets.first(Offsets.packed(tap)) <= f4 + f2) {
                            if (f5 <= Offsets.second(Offsets.packed(tap)) && Offsets.second(Offsets.packed(tap)) <= f5 + f3) {
                                selectedIndex.setValue(Integer.valueOf(i5));
                                onOptionSelect.invoke(options.get(i5));
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 0: source is the graph, extra is the key kept in its focused set, state is the focus
     * flag, and target is the state cleared on focus.
     */
    public StateSyncLambda(NodeGraph graph, Object obj, MutableState flag, MutableState flag2) {
        this.kind = 0;
        this.source = graph;
        this.extra = obj;
        this.state = flag;
        this.target = flag2;
    }

    /**
     * Kind 1: the size of the first list sets the item count.
     */
    public StateSyncLambda(List list, MutableState flag, List list2, Function2 callback) {
        this.kind = 1;
        this.source = list;
        this.state = flag;
        this.extra = list2;
        this.target = callback;
    }

    /**
     * Kind 2: extra holds the selection callback and target holds the options list indexed by
     * cell.
     */
    public StateSyncLambda(PointerInputScope t, Function1 lambda, List options, MutableState selected) {
        this.kind = 2;
        this.source = t;
        this.extra = lambda;
        this.target = options;
        this.state = selected;
    }
}
