/*
 * A path command carrying six float offsets, taken as three x/y pairs, with value semantics.
 * equals, hashCode and toString each use all six fields in the same order, dx1 through dy3.
 */
package app.core;

public final class RelativeCurveTo extends PathCommand {
    public final float dx1;
    public final float dy1;
    public final float dx2;
    public final float dy2;
    public final float dx3;
    public final float dy3;

    public RelativeCurveTo(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        super(2, true);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
        this.dx3 = dx3;
        this.dy3 = dy3;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof RelativeCurveTo)) return false;

        RelativeCurveTo otherCurve = (RelativeCurveTo) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        // This keeps equals consistent with the Float.hashCode values used in hashCode.
        if (Float.compare(this.dx1, otherCurve.dx1) != 0) return false;
        if (Float.compare(this.dy1, otherCurve.dy1) != 0) return false;
        if (Float.compare(this.dx2, otherCurve.dx2) != 0) return false;
        if (Float.compare(this.dy2, otherCurve.dy2) != 0) return false;
        if (Float.compare(this.dx3, otherCurve.dx3) != 0) return false;
        if (Float.compare(this.dy3, otherCurve.dy3) != 0) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from dx1's hash times 31 and folds in dy1 through dx3 in order. dy3's hash is
        // added last, without a further multiply.
        int result = Float.hashCode(this.dx1) * 31;
        result = ComposerHelper.hashFloat(this.dy1, result, 31);
        result = ComposerHelper.hashFloat(this.dx2, result, 31);
        result = ComposerHelper.hashFloat(this.dy2, result, 31);
        result = ComposerHelper.hashFloat(this.dx3, result, 31);
        return Float.hashCode(this.dy3) + result;
    }

    @Override
    public final String toString() {
        // The builder starts with the class name and the first field label, and every later field
        // is appended after its own label.
        StringBuilder builder = new StringBuilder("RelativeCurveTo(dx1=");
        builder.append(this.dx1);
        builder.append(", dy1=");
        builder.append(this.dy1);
        builder.append(", dx2=");
        builder.append(this.dx2);
        builder.append(", dy2=");
        builder.append(this.dy2);
        builder.append(", dx3=");
        builder.append(this.dx3);
        builder.append(", dy3=");
        return ComposerHelper.appendLast(builder, this.dy3, ')');
    }
}
