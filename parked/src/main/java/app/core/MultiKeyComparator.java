/*
 * Orders two objects by a chain of selectors: results are compared selector by selector, the first
 * non-zero result decides, and an empty selector array treats everything as equal.
 */
package app.core;

import java.util.Comparator;

public final class MultiKeyComparator implements Comparator {

    public final UnaryFunction[] selectors;

    public MultiKeyComparator(UnaryFunction[] selectors) {
        this.selectors = selectors;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        for (UnaryFunction selector : this.selectors) {
            int o = ComparisonUtil.compareValues((Comparable) selector.invoke(obj), (Comparable) selector.invoke(obj2));
            if (o != 0) {
                return o;
            }
        }
        return 0;
    }
}
