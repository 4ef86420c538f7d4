/*
 * Exposes an ObjectStorage as a java.util.List, writing through to that storage rather than
 * holding its own copy. Adds, removes, contains and indexOf call the storage's own methods. get,
 * set and lastIndexOf read the storage's items array directly, get and set after checking the
 * index against size. Iterators start from a given index over this list, and subList wraps this
 * list with bounds that were checked first.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ObjectListView implements List, MappedMarker {
    public final ObjectStorage storage;

    public ObjectListView(ObjectStorage storage) {
        this.storage = storage;
    }

    @Override
    public final void add(int i, Object element) {
        this.storage.insert(i, element);
    }

    @Override
    public final boolean add(Object element) {
        this.storage.append(element);
        return true;
    }

    @Override
    public final boolean addAll(int i, Collection elements) {
        return this.storage.insertAll(i, elements);
    }

    @Override
    public final boolean addAll(Collection elements) {
        ObjectStorage storage = this.storage;
        // Inserting at the current size appends the whole collection at the end.
        return storage.insertAll(storage.size, elements);
    }

    @Override
    public final void clear() {
        this.storage.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return this.storage.contains(element);
    }

    @Override
    public final boolean containsAll(Collection elements) {
        // Returns false at the first element the storage lacks; an empty argument returns true.
        for (Object element : elements) {
            if (!this.storage.contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        // Checks the index against this list before reading the raw items array directly.
        IndexChecks.checkElementIndex(i, this);
        return this.storage.items[i];
    }

    @Override
    public final int indexOf(Object element) {
        return this.storage.indexOf(element);
    }

    @Override
    public final boolean isEmpty() {
        return this.storage.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ObjectListIterator(0, this);
    }

    @Override
    public final int lastIndexOf(Object element) {
        ObjectStorage storage = this.storage;
        int n = storage.size;
        if (n > 0) {
            // Scanning from size-1 down to 0 returns the highest matching index. An empty storage
            // skips the loop and returns -1.
            for (int i = n - 1; -1 < i; i--) {
                if (SharedUtils.areEqual(element, storage.items[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return new ObjectListIterator(0, this);
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new ObjectListIterator(i, this);
    }

    @Override
    public final boolean remove(Object element) {
        return this.storage.removeElement(element);
    }

    @Override
    public final Object remove(int i) {
        IndexChecks.checkElementIndex(i, this);
        return this.storage.removeAt(i);
    }

    @Override
    public final boolean removeAll(Collection elements) {
        boolean z = false;
        // An empty argument returns false and leaves the storage untouched.
        if (!elements.isEmpty()) {
            ObjectStorage storage = this.storage;
            int n = storage.size;
            Iterator<Object> it = elements.iterator();
            while (it.hasNext()) {
                // removeElement is called once for each element of the argument. The result only
                // reports whether the size changed overall.
                storage.removeElement(it.next());
            }
            if (n != storage.size) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final boolean retainAll(Collection elements) {
        ObjectStorage storage = this.storage;
        int n = storage.size;
        // Walks from the last index down, so a removal at i leaves the lower indices still to be
        // visited in place. For example, with [a, b, c] retaining {a}: i=2 removes c, i=1 removes
        // b, and i=0 keeps a.
        for (int i = n - 1; -1 < i; i--) {
            if (!elements.contains(storage.items[i])) {
                storage.removeAt(i);
            }
        }
        // Returns true only when at least one item was removed.
        if (n != storage.size) {
            return true;
        }
        return false;
    }

    @Override
    public final Object set(int i, Object element) {
        IndexChecks.checkElementIndex(i, this);
        Object[] items = this.storage.items;
        Object previous = items[i];
        // Writes straight into the items array, replacing the value in place; size is unchanged
        // and the previous value is returned.
        items[i] = element;
        return previous;
    }

    @Override
    public final int size() {
        return this.storage.size;
    }

    @Override
    public final List subList(int p, int q) {
        IndexChecks.checkSubList(this, p, q);
        return new ObjectSubList(this, p, q);
    }

    @Override
    public final Object[] toArray() {
        return CoroutineUtils.toArray(this);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return CoroutineUtils.toArrayInto(this, array);
    }
}
