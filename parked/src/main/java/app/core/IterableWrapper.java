/*
 * Adapts one stored source to ItemSequence, with kind deciding how source is read each time an
 * iterator is requested.
 */
package app.core;

import java.util.Iterator;

public final class IterableWrapper implements ItemSequence {
    public final int kind;
    public final Object source;

    public IterableWrapper(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                Object[] objArr = (Object[]) this.source;
                ArrayIterator arrayIterator = new ArrayIterator(1, objArr);
                return arrayIterator;
            case 1:
                return ((Iterable) this.source).iterator();
            case 2:
                return new IteratorImpl(this);
            // Any kind other than 0 to 2 treats source as an Iterator and returns that same object
            // on every call, so the sequence can be walked only once.
            default:
                return (Iterator) this.source;
        }
    }
}
