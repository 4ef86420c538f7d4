/*
 * A `java.util.Set` view backed by a single open-addressing hash set. Both fields hold the same
 * `SlotHashSet`: reads go through `lookup` and writes through `storage`. Single-element operations
 * pass through to the backing set. `addAll`, `removeAll` and `retainAll` work directly on its
 * `items` array and metadata words. `metadata` packs one control byte per slot, eight per long. A
 * byte below 128 marks a filled slot, and its low seven bits hold a hash tag. The bulk methods
 * report a change by comparing the size before and after the operation or by tracking removals.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ObjectSetView implements MutableSetMarker, Set, CollectionMarker {
    public final SlotHashSet lookup;
    public final SlotHashSet storage;

    @Override
    public final Object[] toArray() {
        return CollectionsUtil.toArray(this);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return CollectionsUtil.toArray(this, array);
    }

    /**
     * Both fields point at the same object, so changes made through `storage` are seen at once
     * through `lookup`.
     */
    public ObjectSetView(SlotHashSet storage) {
        this.storage = storage;
        this.lookup = storage;
    }

    @Override
    public final boolean add(Object element) {
        return this.storage.add(element);
    }

    @Override
    public final boolean addAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        SlotHashSet set = this.storage;
        int size = set.size;
        for (Object element : elements) {
            // Relies on `findInsertIndex` returning the existing slot for an element already
            // present and updating the size for a new one. The result is then judged by size
            // alone. Re-adding present elements writes the same value and returns false.
            int index = set.findInsertIndex(element);
            set.items[index] = element;
        }
        return size != set.size;
    }

    @Override
    public final void clear() {
        this.storage.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return this.lookup.contains(element);
    }

    @Override
    public final boolean containsAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        Iterator it = elements.iterator();
        while (it.hasNext()) {
            if (!this.lookup.contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.lookup.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new SlotHashSetIterator(this.storage);
    }

    @Override
    public final boolean remove(Object element) {
        return this.storage.remove(element);
    }

    @Override
    public final boolean removeAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        SlotHashSet set = this.storage;
        int size = set.size;
        Iterator iterator = elements.iterator();
        nextElement:
        while (true) {
            boolean hasNext = iterator.hasNext();
            int probeOffset = 0;
            if (!hasNext) {
                return size != set.size;
            }
            Object element = iterator.next();
            int hashCode;
            if (element != null) {
                hashCode = element.hashCode();
            } else {
                hashCode = 0;
            }
            // Scramble the hash; the low 7 bits tag the slot, the rest pick the first probe position
            int scrambled = hashCode * -862048943;
            int hash = scrambled ^ scrambled << 16;
            int tag = hash & 0x7f;
            int capacity = set.capacity;
            // `capacity` is used as a bit mask, so the probe index wraps without a modulo.
            int probeIndex = hash >>> 7 & capacity;
            while (true) {
                long[] metadata = set.metadata;
                int slot = probeIndex >> 3;
                // Bit offset, within its metadata long, of the byte for slot `probeIndex`.
                int shift = (probeIndex & 7) << 3;
                long low = metadata[slot] >>> shift;
                // Joins eight control bytes starting at `probeIndex`, even when they span two
                // longs. When `shift` is 0 the leading mask is 0, so the second word drops out. In
                // Java, `<< 64` acts as `<< 0` and would otherwise OR that word in unshifted. When
                // `shift` is 8, the mask is all ones.
                long group = -(long) shift >> 63 & metadata[slot + 1] << 64 - shift | low;
                // Copies the tag into every byte, so XOR turns each byte holding that tag to zero.
                long match = tag * 72340172838076673L ^ group;
                // Standard zero-byte test: the high bit is set for each byte equal to the tag. It
                // can report false positives, which is why the item itself is compared below.
                long candidates = ~match & match - 72340172838076673L & 0x8080808080808080L;
                while (true) {
                    int index;
                    if (candidates != 0L) {
                        // Trailing zeros divided by 8 gives the byte position within the group.
                        // Adding `probeIndex` and masking gives the slot index.
                        index = (Long.numberOfTrailingZeros(candidates) >> 3) + probeIndex & capacity;
                        if (!Intrinsics.areEqual(set.items[index], element)) {
                            // Clears the lowest candidate bit and tries the next match in the same
                            // group.
                            candidates &= candidates - 1L;
                            continue;
                        }
                    } else {
                        // If no byte in this group is 0x80, the search moves on to the next group,
                        // with a step that grows by 8 each time (8, 16, 24, and so on). Otherwise
                        // the element is absent and nothing is removed.
                        if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                            probeOffset += 8;
                            probeIndex = probeIndex + probeOffset & capacity;
                            break;
                        }
                        index = -1;
                    }
                    if (index >= 0) {
                        set.removeAt(index);
                    }
                    continue nextElement;
                }
            }
        }
    }

    @Override
    public final boolean retainAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        SlotHashSet set = this.storage;
        long[] metadata = set.metadata;
        int lastGroup = metadata.length - 2;
        boolean removed = false;
        if (lastGroup >= 0) {
            int group = 0;
            removed = false;
            while (true) {
                long word = metadata[group];
                // Skip groups that hold no full slot
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // Groups before the last scan all 8 slots. On the last group, `group -
                    // lastGroup` is 0, `~0 >>> 31` is 1, and so only 7 slots are scanned.
                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slotInGroup = 0; slotInGroup < slotCount; slotInGroup++) {
                        // A control byte below 128 marks a filled slot, so only live items are
                        // tested.
                        if ((0xffL & word) < 128L) {
                            int index = (group << 3) + slotInGroup;
                            if (!elements.contains(set.items[index])) {
                                set.removeAt(index);
                                removed = true;
                            }
                        }
                        // Moves the next slot's control byte into the low eight bits.
                        word >>= 8;
                    }
                    // A count of 7 means the last group was just scanned, so the method returns
                    // here.
                    if (slotCount != 8) {
                        return removed;
                    }
                }
                if (group == lastGroup) {
                    return removed;
                }
                group++;
            }
        }
        return removed;
    }

    @Override
    public final int size() {
        // Reads the backing set's size field directly.
        return this.lookup.size;
    }
}
