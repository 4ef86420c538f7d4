/*
 * Orders SortEntry objects by a key that the KeySelector derives from each entry's key. The order
 * is ascending when order is 0 and descending otherwise.
 */
package app.core;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
    public final KeySelector keySelector;
    public final int order;

    public KeyComparator(KeySelector keySelector, int i) {
        this.order = i;
        this.keySelector = keySelector;
    }

    @Override
    public final int compare(Object a, Object b) {
        int compareKeys;
        // Order 0 compares a against b. Any other value swaps the operands, which reverses the
        // result and makes the sort descending. Both arguments must be SortEntry instances, or the
        // cast throws.
        switch (this.order) {
            case 0:
                Object keyA = ((SortEntry) a).key;
                compareKeys = ComparisonUtil.compareKeys(this.keySelector.selectKey(keyA), this.keySelector.selectKey(((SortEntry) b).key));
                break;
            default:
                Object keyB = ((SortEntry) b).key;
                compareKeys = ComparisonUtil.compareKeys(this.keySelector.selectKey(keyB), this.keySelector.selectKey(((SortEntry) a).key));
                break;
        }
        return compareKeys;
    }
}
