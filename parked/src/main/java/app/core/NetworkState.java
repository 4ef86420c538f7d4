/*
 * Immutable value holding four network flags. equals and hashCode both depend on exactly these
 * four fields, so equal states always produce equal hashes and can serve as map keys. toString
 * lists all four by name.
 */
package app.core;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof NetworkState)) return false;

        NetworkState otherState = (NetworkState) other;
        if (this.isConnected != otherState.isConnected) return false;
        if (this.isValidated != otherState.isValidated) return false;
        if (this.isMetered != otherState.isMetered) return false;
        if (this.isNotRoaming != otherState.isNotRoaming) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the flags in the same order that equals checks them. The hash of isNotRoaming
        // is added last, without a further multiply.
        int result = HashUtils.mix(HashUtils.mix(Boolean.hashCode(isConnected) * 31, 31, isValidated), 31, isMetered);
        return Boolean.hashCode(isNotRoaming) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("NetworkState(isConnected=");
        builder.append(isConnected);
        builder.append(", isValidated=");
        builder.append(isValidated);
        builder.append(", isMetered=");
        builder.append(isMetered);
        builder.append(", isNotRoaming=");
        builder.append(isNotRoaming);
        builder.append(')');
        return builder.toString();
    }
}
