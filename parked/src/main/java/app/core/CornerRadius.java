/*
 * Packs a corner radius into one long as two float bit patterns, x in the high 32 bits and y in
 * the low 32, and reads or formats them back.
 */
package app.core;

/**
 * 2D CornerRadius optimized to be packed into a single primitive value.
 */

public abstract class CornerRadius {
	public static final long Zero = CornerRadiusPacking.pack(0.0f, 0.0f);

	public static final int ZeroInt = 0;

	public static final boolean isEqual(long first, long second) {
		// Compares raw bits, so 0.0f and -0.0f radii differ.
		return first == second;
	}

	public static final float getX(long $this) {
		return Float.intBitsToFloat((int) ($this >> 32));
	}

	public static final float getY(long $this) {
		return Float.intBitsToFloat((int) ($this & 0xFFFF_FFFFL));
	}

	public static String describe(long $this) {
		// Equal x and y print the one-value circular form; otherwise both values print in
		// elliptical form.
		return getX($this) == getY($this) ? "CornerRadius.circular(" + ScopeBuilders.formatFloat(getX($this)) + ')' : "CornerRadius.elliptical(" + ScopeBuilders.formatFloat(getX($this)) + ", " + ScopeBuilders.formatFloat(getY($this)) + ')';
	}

}
