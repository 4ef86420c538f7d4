/*
 * Holder of a single flag that is always true; every EnabledFlag equals every other, and the hash
 * adds the flag's hash to a MessageFormatter seed times 31.
 */
package app.core;

public final class EnabledFlag {
    public final boolean enabled = true;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnabledFlag)) {
            return false;
        }
        ((EnabledFlag) obj).getClass();
        // Reaching this line means obj is also an EnabledFlag, and the only field is the constant
        // true, so no field comparison is needed.
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled) + (MessageFormatter.hashSeed(1) * 31);
    }
}
