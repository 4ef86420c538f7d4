/*
 * Wraps an int hyphenation mode code, comparing instances by that code alone and printing it
 * through nameOf.
 */
package app.core;

public final class HyphensMode {
    public final int mode;

    public HyphensMode(int mode) {
        this.mode = mode;
    }

    public static final boolean isSame(int mode, int other) {
        return mode == other;
    }

    /**
     * Maps 1 to None, 2 to Auto and Integer.MIN_VALUE to Unspecified; any other code, such as 0 or
     * 3, prints as Invalid.
     */
    public static String nameOf(int mode) {
        return isSame(mode, 1) ? "Hyphens.None" : isSame(mode, 2) ? "Hyphens.Auto" : isSame(mode, Integer.MIN_VALUE) ? "Hyphens.Unspecified" : "Invalid";
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = other instanceof HyphensMode;
        boolean equals = false;
        if (result) {
            int otherMode = ((HyphensMode) other).mode;
            // Only the code is compared, so two instances built from the same int are equal and
            // hash alike.
            if (mode == otherMode) {
                equals = true;
            }
            return equals;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(mode);
    }

    @Override
    public final String toString() {
        return nameOf(mode);
    }
}
