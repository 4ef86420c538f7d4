/*
 * Argument-node type with one object argument, named "value". `collect` takes that argument as a
 * `SlotEntry` and appends it to the change collector's item list. A shared `DEFAULT` instance is
 * built with the arguments 0, 1, 1.
 */
package app.core;

import java.util.ArrayList;

public final class ValueArgumentType extends BaseNode {

    public static final ValueArgumentType DEFAULT = new ValueArgumentType(0, 1, 1);

    @Override
    public final void collect(ArgContainer input, Applier output, SlotWriter out2, ChangeCollector out1) {
        // The cast requires the collector's `items` to be an `ArrayList` and argument 0 to be a
        // `SlotEntry`. Anything else throws ClassCastException.
        SlotEntry data = (SlotEntry) input.getObject(0);
        ((ArrayList) out1.items).add(data);
    }

    @Override
    public final String getName(int i) {
        // Only index 0 is given the name "value". All other indices fall back to the base naming.
        return DocumentsUtil.indexEquals(i, 0) ? "value" : super.getName(i);
    }

    public ValueArgumentType(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
