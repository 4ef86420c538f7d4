/*
 * Owns a marker list and a mutable capacity starting at 300; addMarker builds a zIndex-0 marker at
 * the given x with EaseOut.DEFAULT, passes the color and the marker to the list's add, and returns
 * the marker.
 */
package app.core;

public final class ChartMarkers {
  public final MarkerList markers;
  public int capacity;

  public ChartMarkers() {
    // read only for its class-initialization side effect
    MarkerList emptyMarkers = MarkerLists.EMPTY;
    this.markers = new MarkerList();
    this.capacity = 300;
  }

  public final ChartMarker addMarker(Float startX, int color) {
    java.lang.Float markerX = startX;
    ChartMarker marker = new ChartMarker(markerX, EaseOut.DEFAULT);
    marker.zIndex = 0;
    markers.add(color, marker);
    return marker;
  }
}
