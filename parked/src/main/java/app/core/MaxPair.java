/*
 * Combines two measure policies into one whose every intrinsic size is the larger of the two
 * answers, asking both policies the same question under the same density and constraints. Equality
 * and hashing cover both components, so the pair can serve as a cache key.
 */
package app.core;

public final class MaxPair implements MeasurePolicy {
    public final MeasurePolicy first;
    public final MeasurePolicy second;

    public MaxPair(MeasurePolicy measurePolicy, MeasurePolicy measurePolicy2) {
        this.first = measurePolicy;
        this.second = measurePolicy2;
    }

    @Override
    public final int maxWidth(Density density, Constraints constraints) {
        // Both policies must be non-null, since each is called directly; e.g. widths 120 and 80
        // give 120.
        return Math.max(this.first.maxWidth(density, constraints), this.second.maxWidth(density, constraints));
    }

    @Override
    public final int minWidth(Density density) {
        return Math.max(this.first.minWidth(density), this.second.minWidth(density));
    }

    @Override
    public final int maxHeight(Density density, Constraints constraints) {
        return Math.max(this.first.maxHeight(density, constraints), this.second.maxHeight(density, constraints));
    }

    @Override
    public final int minHeight(Density density) {
        return Math.max(this.first.minHeight(density), this.second.minHeight(density));
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof MaxPair) && Intrinsics.areEqual(((MaxPair) obj).first, this.first) && Intrinsics.areEqual(((MaxPair) obj).second, this.second));
    }

    @Override
    public final int hashCode() {
        int hashCode = this.first.hashCode();
        // Mixes both components in the same way equals compares them, first with first and second
        // with second, so equal pairs always hash alike.
        return this.second.hashCode() * 31 + hashCode;
    }

    @Override
    public final String toString() {
        return "(" + this.first + " ∪ " + this.second + ")";
    }
}
