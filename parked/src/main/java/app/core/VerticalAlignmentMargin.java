/*
 * Computes a vertical offset that follows a VerticalBias but keeps a margin from both edges, and
 * centers the child instead when it cannot fit inside those margins.
 */
package app.core;

public final class VerticalAlignmentMargin implements AlignmentProvider {
    public final VerticalBias alignment;
    public final int margin;

    public VerticalAlignmentMargin(VerticalBias verticalBias, int i) {
        this.alignment = verticalBias;
        this.margin = i;
    }

    @Override
    public final int alignOffset(MeasureScope measureScope, long j, int i) {
        // the low 32 bits of the packed size hold the height
        int height = (int) (j & 4294967295L);
        int margin = this.margin;
        // Height 100, margin 10, child 85: since 85 >= 80, the child is centered at round(7.5) = 8
        // and the margins are ignored.
        if (i >= height - margin * 2) {
            return Math.round((1 + 0.0f) * ((height - i) / 2.0f));
        }
        // Height 100, margin 10, child 40, bias 1: offset gives 60, and the bounds 10 and 50
        // passed to coerceIn bring it down to 50.
        return NumberUtils.coerceIn(this.alignment.offset(i, height), margin, height - margin - i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerticalAlignmentMargin)) {
            return false;
        }
        VerticalAlignmentMargin verticalAlignmentMargin = (VerticalAlignmentMargin) obj;
        return this.alignment.equals(verticalAlignmentMargin.alignment) && this.margin == verticalAlignmentMargin.margin;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.margin) + (Float.hashCode(this.alignment.bias) * 31);
    }

    @Override
    public final String toString() {
        return StringFormatter.appendInt(new StringBuilder("Vertical(alignment=").append(this.alignment).append(", margin="), this.margin, ')');
    }
}
