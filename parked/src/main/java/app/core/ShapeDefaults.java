/*
 * Static defaults: an unset size of two NaNs, a bidirectional converter built from the forward and
 * backward steps, a pivot packed from 0.01 on both axes, and a clip spec built on that pivot.
 */
package app.core;

public abstract class ShapeDefaults {
    public static final FloatPair UNSET_SIZE = new FloatPair(Float.NaN, Float.NaN);
    public static final BidirectionalConverter DEFAULT_TRANSFORM;
    public static final long DEFAULT_PIVOT;
    public static final ClipSpec DEFAULT_CLIP;

    static {
        ConversionStep forward = ConversionStep.FORWARD;
        ConversionStep backward = ConversionStep.BACKWARD;
        // Read only so that Converters is initialized at this point.
        BidirectionalConverter converter = Converters.DEFAULT;
        DEFAULT_TRANSFORM = new BidirectionalConverter(forward, backward);
        // Must be assigned before DEFAULT_CLIP reads it on the next line; static blocks run top to
        // bottom.
        DEFAULT_PIVOT = PackedFloats.of(0.01f, 0.01f);
        DEFAULT_CLIP = new ClipSpec(new PivotHolder(DEFAULT_PIVOT));
    }
}
