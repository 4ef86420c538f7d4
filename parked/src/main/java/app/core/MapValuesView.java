/*
 * Live collection view over the values of a backing map, which is an OrderedHashMap for kind 0 or
 * a ChainedMap for kind 1, fixed by the constructor used. Each method switches on kind and casts
 * map to the matching type. Reads, clear and removals go straight to the map, so they change it,
 * while adding any element throws. The map reference is the only shared state.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesView extends AbstractCollection implements Collection, HostScope {
    public final int kind;
    public final Object map;

    /**
     * Only this constructor null-checks its map; the ChainedMap one stores the argument as given.
     */
    public MapValuesView(OrderedHashMap backing) {
        this.kind = 0;

        Intrinsics.checkNotNullParameter(backing, "backing");
        this.map = backing;
    }

    public MapValuesView(ChainedMap chainedMap) {
        this.kind = 1;
        this.map = chainedMap;
    }

    @Override
    public final boolean add(Object obj) {
        switch (this.kind) {
            case 0:

                throw new UnsupportedOperationException();

            default:

                throw new UnsupportedOperationException();

        }
    }

    @Override
    public boolean addAll(Collection collection) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(collection, "elements");
                // For kind 0, any collection argument, even an empty one, throws once it passes
                // the null check.
                throw new UnsupportedOperationException();
            default:
                // AbstractCollection.addAll calls add for each element, so any non-empty argument
                // throws here, while an empty one returns false.
                return super.addAll(collection);
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:

                ((OrderedHashMap) this.map).clear();
                return;
            default:

                ((ChainedMap) this.map).clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:

                return ((OrderedHashMap) this.map).containsValue(obj);

            default:

                return ((ChainedMap) this.map).containsValue(obj);
        }
    }

    @Override
    public boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return ((OrderedHashMap) this.map).isEmpty();
            default:
                // AbstractCollection.isEmpty compares size() with zero, and size() reads the
                // ChainedMap's size field.
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:

                OrderedHashMap orderedHashMap = (OrderedHashMap) this.map;
                orderedHashMap.getClass();
                return new OrderedValuesIterator(orderedHashMap, 2);
            default:

                // Kind 1 builds a fresh eight-entry array, each entry a new ValueSlotEntry(2), and
                // hands it with the map to ChainedIterator.
                SlotEntry[] bucket = new SlotEntry[8];
                for (int i = 0; i < 8; i++) {
                    bucket[i] = new ValueSlotEntry(2);
                }
                return new ChainedIterator((ChainedMap) this.map, bucket);
        }
    }

    @Override
    public boolean remove(Object obj) {
        switch (this.kind) {
            case 0:

                OrderedHashMap orderedHashMap = (OrderedHashMap) this.map;
                // Mutability is checked before the search, so the check runs even when the value
                // turns out to be absent.
                orderedHashMap.checkIsMutable();
                int index = orderedHashMap.indexOfValue(obj);
                // A negative index from indexOfValue means no value matched, so nothing changes
                // and the method returns false. Otherwise the single entry at that index is
                // removed.
                if (index < 0) {
                    return false;
                }
                orderedHashMap.removeAt(index);
                return true;
            default:
                // AbstractCollection.remove walks the iterator and removes the first equal value
                // through the iterator's remove.
                return super.remove(obj);
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        switch (this.kind) {
            case 0:

                Intrinsics.checkNotNullParameter(collection, "elements");
                ((OrderedHashMap) this.map).checkIsMutable();
                // After the null and mutability checks, removal runs through AbstractCollection,
                // which tests each value against the argument and removes matches through the
                // iterator.
                return super.removeAll(collection);
            default:
                return super.removeAll(collection);
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(collection, "elements");
                ((OrderedHashMap) this.map).checkIsMutable();
                return super.retainAll(collection);
            default:
                return super.retainAll(collection);
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:

                // Both kinds read size straight from the map's size field rather than counting
                // entries.
                return ((OrderedHashMap) this.map).size;
            default:

                ChainedMap chainedMap = (ChainedMap) this.map;
                chainedMap.getClass();
                return chainedMap.size;
        }
    }
}
