/*
 * Result of measuring a layout: size, alignment lines, optional parent data and child placement.
 */
package app.core;

import java.util.Map;

public interface MeasureResult {
    default ActionFunction getParentData() {
        return null;
    }

    Map getAlignmentLines();

    int getHeight();

    void placeChildren();

    int getWidth();
}
