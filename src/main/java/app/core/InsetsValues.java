/*
 * Immutable value of four int insets. It has field-by-field equality, a matching hash and a
 * readable string form.
 */
package app.core;

public final class InsetsValues {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof InsetsValues)) return false;
        InsetsValues other = (InsetsValues) obj;
        // Two instances are equal only when all four sides match, whatever the instances are.
        return this.left == other.left && this.top == other.top
                && this.right == other.right && this.bottom == other.bottom;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in order with factor 31. For example, (1,2,3,4) gives
        // ((1*31+2)*31+3)*31+4 = 31810.
        int result = this.left;
        result = result * 31 + this.top;
        result = result * 31 + this.right;
        result = result * 31 + this.bottom;
        return result;
    }

    @Override
    public final String toString() {
        // For example, this gives "InsetsValues(left=1, top=2, right=3, bottom=4)".
        return "InsetsValues(left=" + this.left + ", top=" + this.top
                + ", right=" + this.right + ", bottom=" + this.bottom + ')';
    }
}
