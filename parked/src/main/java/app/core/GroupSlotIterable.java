/*
 * Iterable over the groups that follow one group of a SlotStore. It captures the store's writer
 * version when created and checks it each time an iterator is requested.
 */
package app.core;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;

public final class GroupSlotIterable implements Iterable, MappedMarker {
    public final SlotStore table;
    public final int startIndex;
    public final int version;

    public GroupSlotIterable(SlotStore table, int startIndex, int version) {
        this.table = table;
        this.startIndex = startIndex;
        this.version = version;
    }

    @Override
    public final Iterator iterator() {
        SlotStore store = this.table;
        // A changed writerVersion means the store was written after this iterable was made, so
        // iteration fails fast instead of reading shifted slots.
        if (store.writerVersion != this.version) {
            throw new ConcurrentModificationException();
        }
        HashMap hashMap = store.anchorMap;
        SlotAnchor anchor = null;
        int i = this.startIndex;
        if (hashMap != null) {
            // When an anchor map exists, anchors cannot be looked up while the store is being
            // written, so this throws.
            if (store.isWriting) {
                Errors.raise("use active SlotWriter to crate an anchor for location instead");
                throw null;
            }
            // The anchor list is searched only for an index inside 0 to groupsSize - 1, and a
            // match is used only when the search returns a non-negative position.
            if (i >= 0) {
                int size = store.groupsSize;
                if (i < size) {
                    ArrayList arrayList = store.anchors;
                    int found = AnchorLookup.search(arrayList, i, size);
                    if (found >= 0) {
                        anchor = (SlotAnchor) arrayList.get(found);
                    }
                }
            }
            if (anchor != null) {
                GroupInfo info = (GroupInfo) hashMap.get(anchor);
            }
        }
        // Each group uses five ints in groups, and the iterator spans startIndex + 1 to startIndex
        // plus slot 3 of that group; for example, startIndex 2 with the value 4 gives 3 to 6.
        return new GroupIterator(store, i + 1, store.groups[(i * 5) + 3] + i);
    }
}
