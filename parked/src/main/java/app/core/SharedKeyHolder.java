/*
 * Exposes the single SharedKeyConstants.SHARED_KEY. Any two SharedKeyHolder instances are equal
 * and share the hash of that key, so they behave as one value in sets and maps.
 */
package app.core;

public final class SharedKeyHolder implements KeyProvider {
    @Override
    public final SharedKey getKey() {
        return SharedKeyConstants.SHARED_KEY;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof SharedKeyHolder)) {
            return false;
        }
        KeyProvider other = obj instanceof KeyProvider ? (KeyProvider) obj : null;
        SharedKey sharedKey = SharedKeyConstants.SHARED_KEY;
        return sharedKey.equals(other != null ? other.getKey() : null);
    }

    public final int hashCode() {
        return SharedKeyConstants.SHARED_KEY.hashCode();
    }
}
