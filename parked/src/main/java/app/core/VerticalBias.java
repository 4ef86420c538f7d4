/*
 * Holds a bias for placing an item within free vertical space.
 */
package app.core;

public final class VerticalBias {
    public final float bias;

    public VerticalBias(float f) {
        this.bias = f;
    }

    /**
     * Splits the free space by bias: -1 gives 0, 0 centers, 1 gives space - size; e.g. size 20,
     * space 100, bias 0.5 gives round(40 * 1.5) = 60.
     */
    public final int offset(int size, int space) {
        return Math.round((space - size) / 2.0f * (1 + this.bias));
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof VerticalBias) && Float.compare(this.bias, ((VerticalBias) other).bias) == 0;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.bias);
    }

    @Override
    public final String toString() {
        return StringFormatter.appendFloat(new StringBuilder("Vertical(bias="), this.bias, ')');
    }
}
