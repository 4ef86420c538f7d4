/*
 * Wraps a NodeFilter, returned by getSvgData. Equality is decided by Charts.areEqual on the
 * wrapped values, and the hash comes from the wrapped value.
 */
package app.core;

public final class ValueKey extends ValueBase {

    public final NodeFilter value;

    public ValueKey(NodeFilter svgData) {
        this.value = svgData;
    }

    @Override
    public final NodeFilter getSvgData() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValueKey)) {
            return false;
        }
        return Charts.areEqual(this.value, ((ValueKey) obj).value);
    }

    @Override
    public final int hashCode() {
        // A null value throws NullPointerException here, even though equals routes through
        // Charts.areEqual.
        return this.value.hashCode();
    }
}
