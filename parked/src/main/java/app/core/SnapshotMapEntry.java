/*
 * Presents one slot of an OrderedHashMap as a Map.Entry by reading the map's parallel keys and
 * values arrays at a fixed index. The map's modCount is recorded when the entry is built. Every
 * read or write first compares that snapshot with the live count and throws
 * ConcurrentModificationException once the map has changed. setValue creates the values array on
 * first use, and equals, hashCode and toString are built on the same checked getters.
 */
package app.core;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class SnapshotMapEntry implements Map.Entry, MutableMapEntry {
    public final OrderedHashMap map;
    public final int index;
    /**
     * Snapshot of map.modCount taken in the constructor; checkForModification compares against it
     * on every access.
     */
    public final int expectedModCount;

    public SnapshotMapEntry(OrderedHashMap map, int index) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
        this.index = index;
        this.expectedModCount = map.modCount;
    }

    public final void checkForModification() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Map.Entry) {
            Map.Entry other = (Map.Entry)o;
            // Both sides are read through getKey and getValue, so comparing an entry whose map has
            // changed throws instead of returning false.
            if (Intrinsics.areEqual(other.getKey(), getKey()) && Intrinsics.areEqual(other.getValue(), getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        checkForModification();
        return this.map.keys[index];
    }

    @Override
    public final Object getValue() {
        checkForModification();
        Object[] objArr = this.map.values;
        // The values array may still be null because setValue allocates it on demand, so the read
        // goes through a not-null check.
        Intrinsics.checkNotNull(objArr);
        return objArr[index];
    }

    @Override
    public final int hashCode() {
        Object key = getKey();
        int kH = key != null ? key.hashCode() : 0;
        Object value = getValue();
        int vH = value != null ? value.hashCode() : 0;
        // Map.Entry hash rule, with null counting as 0: key hash 5 and value hash 3 give 5 ^ 3 =
        // 6.
        return kH ^ vH;
    }

    @Override
    public final Object setValue(Object newValue) {
        checkForModification();
        final OrderedHashMap map = this.map;
        // Mutability is checked before the lazy allocation, so a rejected write leaves no new
        // values array behind.
        map.checkIsMutable();
        Object[] objArr = map.values;
        if (objArr == null) {
            // The new values array matches the keys array in length, so the same index is valid in
            // both.
            int length = map.keys.length;
            if (length < 0) {
                throw new IllegalArgumentException("capacity must be non-negative.");
            }
            Object[] size = new Object[length];
            map.values = size;
            objArr = size;
        }
        int i = index;
        // The previous value is returned; right after a fresh allocation it is null.
        Object oldValue = objArr[i];
        objArr[i] = newValue;
        return oldValue;
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
