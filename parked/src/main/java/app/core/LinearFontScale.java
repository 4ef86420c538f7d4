/*
 * Converts between sp and dp with one fixed factor: toSp multiplies and toDp divides, so the two
 * invert each other; e.g. factor 1.5 maps 16 dp to 24 sp and back.
 */
package app.core;

public final class LinearFontScale implements FontScaleConverter {
    public final float fontScale;

    public LinearFontScale(float f) {
        this.fontScale = f;
    }

    @Override
    public final float toDp(float fSp) {
        // A factor of 0 makes this return infinity or NaN rather than throw.
        return fSp / this.fontScale;
    }

    @Override
    public final float toSp(float fDp) {
        return fDp * this.fontScale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof LinearFontScale) && Float.compare(this.fontScale, ((LinearFontScale) obj).fontScale) == 0;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.fontScale);
    }

    @Override
    public final String toString() {
        return StringFormatter.appendFloat(new StringBuilder("LinearFontScaleConverter(fontScale="), this.fontScale, ')');
    }
}
