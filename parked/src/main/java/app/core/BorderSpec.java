/*
 * Value object describing a border by animation flag, width and color. create builds a
 * BorderDrawNode for a given interaction feed. The flag and width go to the node directly, while
 * the color reaches it through a SpecColorSource wrapping this spec. equals compares width with
 * DimensionMath.same and color with ColorValue.sameColor, and hashCode mixes the same three
 * fields.
 */
package app.core;

public final class BorderSpec implements DrawNodeFactory {
    public final boolean isAnimated;
    public final float borderWidth;
    public final long color;

    public BorderSpec(boolean isAnimated, float borderWidth, long color) {
        this.isAnimated = isAnimated;
        this.borderWidth = borderWidth;
        this.color = color;
    }

    @Override
    public final DrawNode create(InteractionFeed interactions) {
        // The holder is built with mode 1 and a reference to this spec, so the node gets the color
        // through it rather than as a plain value.
        SpecColorSource borderHolder = new SpecColorSource(1, this);
        float width = this.borderWidth;
        return new BorderDrawNode(interactions, this.isAnimated, width, borderHolder);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BorderSpec)) {
            return false;
        }
        BorderSpec borderSpec = (BorderSpec) obj;
        if (this.isAnimated != borderSpec.isAnimated || !DimensionMath.same(this.borderWidth, borderSpec.borderWidth)) {
            return false;
        }
        return ColorValue.sameColor(this.color, borderSpec.color) && CoreUtils.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        // Folds the width into the flag's hash (times 31) with factor 961, and the color's long
        // hash is then added to that result.
        int iCombine = StringFormatter.combine(this.borderWidth, Boolean.hashCode(this.isAnimated) * 31, 961);
        int i = ColorValue.DEFAULT;
        return Long.hashCode(this.color) + iCombine;
    }
}
