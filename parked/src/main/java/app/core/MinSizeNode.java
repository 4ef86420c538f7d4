/*
 * Layout node that measures its child and, while attached, grows each side to at least the minimum
 * size read from TouchLocals.minimumSize. The child's size is kept when that value is NaN or not
 * above zero.
 */
package app.core;

public final class MinSizeNode extends ChangeNotifierBase implements MeasuringNode, LocalConsumer {
    @Override
    public final MeasureOutcome measure(Space space, DelayScheduler delayScheduler, long j) {
        float minSize = MathUtils.atLeast(((DpValue) CoreUtils.currentValue(this, TouchLocals.minimumSize)).value, 0);
        PlacedItem placeable = delayScheduler.measure(j);
        boolean enforce = attached && !Float.isNaN(minSize) && minSize > 0.0f;
        int minPx = Float.isNaN(minSize) ? 0 : space.toPx(minSize);
        // Example: a 30 by 60 child with a minimum that converts to 48 px comes out 48 by 60.
        int width = enforce ? Math.max(placeable.width, minPx) : placeable.width;
        int height = enforce ? Math.max(placeable.height, minPx) : placeable.height;
        PlaceAction placeAction = new PlaceAction(width, height, placeable);
        return space.layout(width, height, EmptyLines.MAP, placeAction);
    }
}
