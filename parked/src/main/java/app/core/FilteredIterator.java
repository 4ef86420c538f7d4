/*
 * Lazily walks a FilteredSequence's items and yields only those whose predicate result equals the
 * sequence's expected flag. hasNext and next both call advance on demand, which stores the next
 * match in nextItem and records progress in state.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteredIterator implements Iterator, FilterIterable {
    public Object nextItem;
    public final FilteredSequence source;
    public final Iterator iterator;
    // -1 = not computed yet, 1 = nextItem holds a match, 0 = exhausted
    public int state;

    public FilteredIterator(FilteredSequence sequence) {
        source = sequence;
        iterator = sequence.items.iterator();
        state = -1;
    }

    /**
     * Consumes the underlying iterator until a match is found; items skipped here are gone for
     * good, so a match is only buffered, never looked up twice.
     */
    public final void advance() {
        while (iterator.hasNext()) {
            Object item = iterator.next();
            // Comparing with expected lets one class both keep and drop items: with expected
            // false, an item is yielded when the predicate returns false.
            if (((Boolean) source.predicate.invoke(item)).booleanValue() == source.expected) {
                nextItem = item;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    @Override
    public final boolean hasNext() {
        if (state == -1) {
            advance();
        }
        return state == 1;
    }

    @Override
    public final Object next() {
        if (state == -1) {
            advance();
        }
        if (state == 0) {
            throw new NoSuchElementException();
        }
        Object result = nextItem;
        // Clearing nextItem drops the reference, and resetting state to -1 makes the next call
        // search again instead of returning this item twice.
        nextItem = null;
        state = -1;
        return result;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
