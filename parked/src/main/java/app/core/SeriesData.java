/*
 * An immutable-reference value object holding a label, eight float parameters and two point lists.
 * equals and hashCode cover all ten fields, so two instances built from equal arguments are
 * interchangeable as map keys or set members. Iteration is handed to a SeriesIterator built around
 * this instance.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

public final class SeriesData extends DataNode implements Iterable, ReadOnlyMarker {
    public final String label;
    public final float minValue;
    public final float maxValue;
    public final float stepValue;
    public final float startValue;
    public final float endValue;
    public final float scale;
    public final float offset;
    public final List primaryPoints;
    public final List secondaryPoints;

    public SeriesData(String label, float minValue, float maxValue, float stepValue,
                      float startValue, float endValue, float scale, float offset,
                      List primaryPoints, List secondaryPoints) {
        this.label = label;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepValue = stepValue;
        this.startValue = startValue;
        this.endValue = endValue;
        this.scale = scale;
        this.offset = offset;
        // The lists are stored as given, so a later change to either list also changes equality
        // and the hash of this object.
        this.primaryPoints = primaryPoints;
        this.secondaryPoints = secondaryPoints;
    }

    @Override
    public final boolean equals(Object foundSeries) {
        if (this == foundSeries) {
            // A reference match short-circuits the field-by-field comparison.
            return true;
        }
        // Floats are compared with Float.compare, so a NaN field matches NaN in a copy, while 0.0f
        // does not match -0.0f.
        return foundSeries != null && (foundSeries instanceof SeriesData)
                && NullChecks.areEqual(this.label, ((SeriesData) foundSeries).label)
                && Float.compare(this.minValue, ((SeriesData) foundSeries).minValue) == 0
                && Float.compare(this.maxValue, ((SeriesData) foundSeries).maxValue) == 0
                && Float.compare(this.stepValue, ((SeriesData) foundSeries).stepValue) == 0
                && Float.compare(this.startValue, ((SeriesData) foundSeries).startValue) == 0
                && Float.compare(this.endValue, ((SeriesData) foundSeries).endValue) == 0
                && Float.compare(this.scale, ((SeriesData) foundSeries).scale) == 0
                && Float.compare(this.offset, ((SeriesData) foundSeries).offset) == 0
                && NullChecks.areEqual(this.primaryPoints, ((SeriesData) foundSeries).primaryPoints)
                && NullChecks.areEqual(this.secondaryPoints, ((SeriesData) foundSeries).secondaryPoints);
    }

    @Override
    public final int hashCode() {
        // Folds every field into the hash in declaration order
        int hash = this.label.hashCode() * 31;
        // Each helper receives the running hash and the multiplier 31 and returns the new running
        // hash, so the result depends on this call order; for example, a label of "a" (hash 97)
        // starts the chain at 3007.
        hash = InlineHelpers.hashFloat(this.minValue, hash, 31);
        hash = InlineHelpers.hashFloat(this.maxValue, hash, 31);
        hash = InlineHelpers.hashFloat(this.stepValue, hash, 31);
        hash = InlineHelpers.hashFloat(this.startValue, hash, 31);
        hash = InlineHelpers.hashFloat(this.endValue, hash, 31);
        hash = InlineHelpers.hashFloat(this.scale, hash, 31);
        hash = InlineHelpers.hashFloat(this.offset, hash, 31);
        hash = HashHelpers.hashList(this.primaryPoints, hash, 31);
        // The last field is added without a further multiply by 31.
        return this.secondaryPoints.hashCode() + hash;
    }

    @Override
    public final Iterator iterator() {
        // A fresh iterator is created on each call, so separate loops over the same series do not
        // share position.
        return new SeriesIterator(this);
    }
}
