/*
 * Layout node that insets its child by left, top, right and bottom. It converts each inset to
 * pixels, shrinks the incoming constraints by the summed insets, and measures the child. It then
 * reports the child's size plus the insets, clamped to the original constraints.
 */
package app.core;

public final class OffsetLayoutModifier extends NodeBase implements MeasuringNode {
    public float right;
    public float bottom;
    public boolean enabled;
    public float left;
    public float top;

    @Override
    public final LayoutResult measure(ParamsFactory measure, ValueProvider measurable, long constraints) {
        int horizontal = measure.roundToPx(this.left) + measure.roundToPx(this.right);
        int vertical = measure.roundToPx(this.top) + measure.roundToPx(this.bottom);
        // Worked example: left 4px and right 6px give horizontal 10, so a child measured at width
        // 90 reports 100 unless the constraints cap it lower.
        PlaceableResult placeable = measurable.measure(CoroutineUtils.offset(-horizontal, -vertical, constraints));
        int width = CoroutineUtils.constrainWidth(constraints, placeable.width + horizontal);
        int height = CoroutineUtils.constrainHeight(constraints, placeable.height + vertical);
        return measure.createDefault(width, height, EmptyMaps.instance, new PlacementBlock(this, placeable, measure, 11));
    }
}
