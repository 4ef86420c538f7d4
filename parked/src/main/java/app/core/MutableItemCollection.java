/*
 * Marker interface that joins ReadOnlyItems, Collection and MappedMarker and declares no members
 * of its own.
 */
package app.core;

import java.util.Collection;

public interface MutableItemCollection extends ReadOnlyItems, Collection, MappedMarker {
}
