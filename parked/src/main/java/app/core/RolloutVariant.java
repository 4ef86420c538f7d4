/*
 * Value key pairing a rollout id with a variant id; equality, hashing and toString all use both
 * strings, so two instances with equal ids act as the same map key.
 */
package app.core;

import app.core.Cm;

public final class RolloutVariant extends Cm {
    public final String rolloutId;
    public final String variantId;

    public RolloutVariant(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        // Any Cm argument is cast to RolloutVariant, and both ids must match by String.equals.
        if (that instanceof Cm) {
            Cm thatKey = (Cm) that;
            return (this.rolloutId.equals(((RolloutVariant) thatKey).rolloutId)) &&
                    (this.variantId.equals(((RolloutVariant) thatKey).variantId));

        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field's hash is XORed in after multiplying by 1000003: h = ((1 * 1000003) ^
        // rolloutId.hashCode()) * 1000003 ^ variantId.hashCode(), with int overflow wrapping. Both
        // fields are dereferenced, so they must be non-null.
        int h = 1;
        h *= 1000003;
        h ^= rolloutId.hashCode();
        h *= 1000003;
        h ^= variantId.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Example: ids r1 and v2 give RolloutVariant{rolloutId=r1, variantId=v2}.
        return "RolloutVariant{"
                + "rolloutId=" + rolloutId + ", "
                + "variantId=" + variantId
                + "}";
    }

}
