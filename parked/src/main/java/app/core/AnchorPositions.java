/*
 * Interface that reports start and end positions for each layout side, plus overall minimum and
 * maximum positions.
 */
package app.core;

public interface AnchorPositions {
    float getEndPosition(LayoutSide side);

    float getMaxPosition();

    float getMinPosition();

    float getStartPosition(LayoutSide side);
}
