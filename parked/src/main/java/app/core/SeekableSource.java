/*
 * Read access by position to a source of known size.
 */
package app.core;

public interface SeekableSource {
    Object current();

    Object getAt(long position);

    SourceKind getType();

    boolean isEmpty();

    /**
     * A position equal to size() already counts as beyond, so valid positions run from 0 to size()
     * - 1.
     */
    default boolean isBeyondEnd(long position) {
        return position >= size();
    }

    ReadResult readAt(long position);

    long size();
}
