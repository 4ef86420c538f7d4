/*
 * A Marker implementation with no fields or methods of its own.
 */
package app.core;

public final class EmptyMarkerImpl implements Marker {
}
