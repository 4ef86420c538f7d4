/*
 * An array-backed list that grows by half its size plus one when full. Every mutating method first
 * calls the inherited ensureMutable and then bumps modCount, so a cleared mutable flag blocks all
 * changes. The shared EMPTY instance is frozen when the class loads. l builds a new list with the
 * same size over a copied backing array of the requested capacity.
 */
package app.core;

import java.util.Arrays;
import java.util.RandomAccess;

public final class GrowableArrayList extends AbstractListBase implements RandomAccess {
    public static final GrowableArrayList EMPTY;
    /**
     * Slots from size up to elements.length - 1 are spare capacity.
     */
    public Object[] elements;
    public int size;

    static {
        GrowableArrayList growableArrayList = new GrowableArrayList(0, new Object[0]);
        EMPTY = growableArrayList;
        // Freezing the shared empty list stops any one caller from changing it for every other
        // caller.
        growableArrayList.mutable = false;
    }

    @Override
    public final void add(int i, Object obj) {
        ensureMutable();
        // An index equal to size is allowed and appends at the end.
        if (i >= 0 && i <= this.size) {
            Object[] objArr = this.elements;
            int length = objArr.length;
            int i2 = this.size;
            // When there is spare room, the tail shifts right by one in place.
            if (i2 < length) {
                System.arraycopy(objArr, i, objArr, i + 1, i2 - i);
            } else {
                // When full, the new capacity is size*3/2+1, so 10 grows to 16 and 0 grows to 1.
                // The tail is copied one slot further on, which leaves index i open.
                Object[] objArr2 = new Object[((i2 * 3) / 2) + 1];
                System.arraycopy(objArr, 0, objArr2, 0, i);
                System.arraycopy(this.elements, i, objArr2, i + 1, this.size - i);
                this.elements = objArr2;
            }
            this.elements[i] = obj;
            this.size++;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException(TextJoin.build(i, "Index:", ", Size:").append(this.size).toString());
    }

    @Override
    public final boolean add(Object obj) {
        ensureMutable();
        int i = this.size;
        Object[] objArr = this.elements;
        // Uses the same growth rule as insertion, so an empty backing array grows to length 1.
        if (i == objArr.length) {
            this.elements = Arrays.copyOf(objArr, ((i * 3) / 2) + 1);
        }
        Object[] objArr2 = this.elements;
        int i2 = this.size;
        this.size = i2 + 1;
        objArr2[i2] = obj;
        this.modCount++;
        return true;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(TextJoin.build(i, "Index:", ", Size:").append(this.size).toString());
        }
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final YC l(int i) {
        // The requested capacity must be at least the current size so no element is cut off; a
        // smaller value throws. The new list has its own array but shares the element objects.
        if (i >= this.size) {
            return new GrowableArrayList(this.size, Arrays.copyOf(this.elements, i));
        }
        throw new IllegalArgumentException();
    }

    public GrowableArrayList(int i, Object[] objArr) {
        this.elements = objArr;
        this.size = i;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj = objArr[i];
        int i2 = this.size;
        // Removing the last element needs no shift.
        if (i < i2 - 1) {
            System.arraycopy(objArr, i + 1, objArr, i, (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return obj;
    }

    @Override
    public final Object set(int i, Object obj) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj2 = objArr[i];
        objArr[i] = obj;
        this.modCount++;
        return obj2;
    }
}
