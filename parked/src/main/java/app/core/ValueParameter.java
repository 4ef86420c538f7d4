/*
 * Defines a parameter whose argument at index 0 is named "value". collect casts that argument to
 * Value and appends it to the collector's item list. Other indices take their names from the base
 * class, and INSTANCE is the shared instance.
 */
package app.core;

import java.util.ArrayList;

public final class ValueParameter extends ParameterBase {
    public static final ValueParameter INSTANCE = new ValueParameter(0, 1, 1);

    @Override // app.core.ParameterBase
    public final void collect(ArgumentArray args, ParamScope scope, ParamSource source, Collector collector) {
        ((ArrayList) collector.items).add((Value) args.arg(0));
    }

    @Override // app.core.ParameterBase
    public final String nameOf(int i) {
        return AnalyticsScreens.isSameInt(i, 0) ? "value" : super.nameOf(i);
    }

    public ValueParameter(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
