/*
 * An optional that always holds a value. equals and hashCode delegate to that value, so they
 * require it to be non-null.
 */
package app.core;

public final class PresentOptional extends BaseOptional {
    public final Object value;

    public PresentOptional(Object obj) {
        this.value = obj;
    }

    @Override // app.core.BaseOptional
    public final Object get() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() + 1502476572;
    }

    @Override // app.core.BaseOptional
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.value);
        // Capacity is the value's text length plus 13, the length of "Optional.of(" and ")"
        // together.
        StringBuilder sb = new StringBuilder(valueOf.length() + 13);
        sb.append("Optional.of(");
        sb.append(valueOf);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        // Only another PresentOptional can be equal. A different optional type holding the same
        // value is not.
        if (obj instanceof PresentOptional) {
            return this.value.equals(((PresentOptional) obj).value);
        }
        return false;
    }
}
