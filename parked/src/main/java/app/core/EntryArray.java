/*
 * A read-only list view over every second slot of a shared array, starting at offset, with size
 * entries.
 */
package app.core;

import java.util.Objects;

public final class EntryArray extends FixedListBase {
    public final transient Object[] entries;
    public final transient int offset;
    public final transient int size;

    public EntryArray(Object[] objArr, int i, int i2) {
        this.entries = objArr;
        this.offset = i;
        this.size = i2;
    }

    @Override
    public final Object get(int i) {
        Gk0.v(i, this.size);
        // Entry i lives at slot 2*i+offset. For example, with offset 1, entry 2 reads slot 5.
        Object obj = this.entries[(i * 2) + this.offset];
        // A null slot throws NullPointerException instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
