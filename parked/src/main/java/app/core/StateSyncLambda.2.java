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
import kotlin.jvm.internal.Intrinsics;

// The focus-sync (kind 0) and list-items (kind 1) roles of StateSyncLambda, moved here with their
// lines unchanged: kind 0 has no caller; kind 1 (ReportContent mode 1) waits for SimpleLambda,
// CapturingLambda, ItemLambda, ItemContentLambda. Back into StateSyncLambda with those classes.
final class StateSyncLambdaParts {
    public StateSyncLambda(List list, MutableState flag, List list2, Function2 callback) {
        this.kind = 1;
        this.source = list;
        this.state = flag;
        this.extra = list2;
        this.target = callback;
    }

    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                FocusState newState = (FocusState) obj;
                Intrinsics.checkNotNullParameter(newState, "state");
                boolean focused = newState.isFocused();
                MutableState flag = this.state;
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
                // The item count comes from nodes at the time of this call.
                int size = nodes.size();
                final List extra = (List) this.extra;
                final MutableState state = this.state;
                final Function2 lambda = (Function2) this.target;
                tg.items(size, new CapturingLambda(keyLambda, 29, nodes), new ItemLambda(1, nodes), new ComposableLambdaImpl(-632812321, true, new ItemContentLambda(nodes, state, extra, lambda)));
                return Unit.INSTANCE;
        }
    }

    public StateSyncLambda(NodeGraph graph, Object obj, MutableState flag, MutableState flag2) {
        this.kind = 0;
        this.source = graph;
        this.extra = obj;
        this.state = flag;
        this.target = flag2;
    }
}
