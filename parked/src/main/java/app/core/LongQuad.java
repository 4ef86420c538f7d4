/*
 * An immutable value holding four longs. Equality is decided field by field through
 * Color2.equalsColor, and the hash is folded from all four fields.
 */
package app.core;

public final class LongQuad {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public LongQuad(long first, long second, long third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null and any object that is not a LongQuad compare unequal.
        if (other == null || !(other instanceof LongQuad)) {
            return false;
        }
        LongQuad quad = (LongQuad) other;
        // Fields are compared in declaration order, and the first mismatch returns false at once.
        if (!Color2.equalsColor(this.first, quad.first)) {
            return false;
        }
        if (!Color2.equalsColor(this.second, quad.second)) {
            return false;
        }
        if (!Color2.equalsColor(this.third, quad.third)) {
            return false;
        }
        return Color2.equalsColor(this.fourth, quad.fourth);
    }

    @Override
    public final int hashCode() {
        int result = Color2.hashSeed;
        // The hash starts from the first field's hash times 31. The second and then the third
        // field are fed into StringBuilderHelper.mixHash with factor 31, and the fourth field's
        // hash is added last.
        int result2 = StringBuilderHelper.mixHash(StringBuilderHelper.mixHash(Long.hashCode(this.first) * 31, 31, this.second), 31, this.third);
        return Long.hashCode(this.fourth) + result2;
    }
}
