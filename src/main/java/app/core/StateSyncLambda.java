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

/**
 * One callback class with three roles, picked by kind, which each constructor fixes: 0 syncs
 * focus, 1 fills the list items, 2 handles a grid tap.
 */
public final class StateSyncLambda implements Function1 {
    public final Object source;
    public final MutableState state;
    public final Object extra;
    public final Object target;
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            default:
                Offset tap = (Offset) obj;
                long j = Canvases.pointerSize((PointerInputScope) this.source);
                // The packed long holds the horizontal extent in its high 32 bits and the vertical
                // extent in its low 32 bits.
                int i = (int) (j >> 32);
                int i2 = (int) (j & 4294967295L);
                float f = 8;
                // Cell size is the extent minus two 8-unit gaps, split in three. For example, 300
                // gives (300 - 16) / 3 ≈ 94.67.
                final float f2 = (i - (f * 2.0f)) / 3.0f;
                final float f3 = (i2 - (f * 2.0f)) / 3.0f;
                final MutableState selectedIndex = this.state;
                final List options = (List) this.target;
                final Function1 onOptionSelect = (Function1) this.extra;
                for (int i3 = 0; i3 < 3; i3++) {
                    for (int i4 = 0; i4 < 3; i4++) {
                        // Cells are numbered row by row from 0 to 8. options needs an entry for
                        // every cell a tap can hit, or get throws.
                        final int i5 = (i3 * 3) + i4;
                        float f4 = (f2 + f) * i4;
                        float f5 = (f3 + f) * i3;
                        // Edges are inclusive. The 8-unit gaps keep cells apart, so at most one
                        // cell fires, and a tap in a gap does nothing.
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

    public StateSyncLambda(PointerInputScope t, Function1 lambda, List options, MutableState selected) {
        this.kind = 2;
        this.source = t;
        this.extra = lambda;
        this.target = options;
        this.state = selected;
    }
}
