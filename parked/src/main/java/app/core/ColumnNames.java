/*
 * Slot operation that passes its three int parameters, at positions 0, 1 and 2, to the applier's
 * move call, and gives those positions the names from, to and count. DEFAULT is one shared
 * instance, built once when the class loads.
 */
package app.core;

public final class ColumnNames extends SlotOperation {
    public static final ColumnNames DEFAULT;
    static {
        ColumnNames created = new ColumnNames(3, 0, 2);
        DEFAULT = created;
    }

    @Override
    public final void execute(OperationArgs applyParams, Applier applyFn, SlotWriter unused, RememberTracker valueObserver) {
        applyFn.move(applyParams.getInt(0), applyParams.getInt(1), applyParams.getInt(2));
    }

    @Override
    public final String nameOf(int i) {
        if (ComposeSupport.sameParameter(i, 0)) {
            return "from";
        }
        if (ComposeSupport.sameParameter(i, 1)) {
            return "to";
        }
        if (ComposeSupport.sameParameter(i, 2)) {
            return "count";
        }
        // Any index other than 0, 1 or 2 gets the superclass's naming.
        return super.nameOf(i);
    }

    public ColumnNames(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
