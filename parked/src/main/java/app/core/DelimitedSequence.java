/*
 * Describes a lazy sequence over a range of a CharSequence with a mapping function; the actual
 * splitting happens in CharSequenceIterator, which reads these fields.
 */
package app.core;

import java.util.Iterator;

public final class DelimitedSequence implements LazySequence {
    public final CharSequence input;
    public final int startIndex;
    public final int endIndex;
    public final Function2 mapper;

    public DelimitedSequence(CharSequence input, int startIndex, int endIndex, Function2 mapper) {
        Intrinsics.checkNotNullParameter(input, "input");
        this.input = input;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.mapper = mapper;
    }

    @Override
    public Iterator iterator() {
        // A new iterator per call.
        return new CharSequenceIterator(this);
    }
}
