/*
 * Immutable pair of an fid string and an auth token string, with value-based equality, hashing and
 * a readable text form. Either field may be null.
 */
package app.core;

public final class FirebaseInstallationId {
    public final String fid;
    public final String authToken;

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FirebaseInstallationId)) {
            return false;
        }
        FirebaseInstallationId firebaseInstallationId = (FirebaseInstallationId)object;
        String string = firebaseInstallationId.fid;
        // Fid is compared first, and the first differing field returns false. Intrinsics.areEqual
        // treats two nulls as equal and calls equals otherwise.
        if (!Intrinsics.areEqual(this.fid, string)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authToken, firebaseInstallationId.authToken)) {
            return false;
        }
        return true;
    }

    public FirebaseInstallationId(String string, String string2) {
        this.fid = string;
        this.authToken = string2;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder().append("FirebaseInstallationId(fid=").append(this.fid).append(", authToken=");
        return StringBuilderHelper.appendField(stringBuilder, this.authToken, ')');
    }

    @Override
    public final int hashCode() {
        String string = this.fid;
        int n = 0;
        // A null field hashes as 0. The result is 31 times the fid hash plus the token hash, so
        // two null fields give 0.
        int n2 = (string == null ? 0 : string.hashCode()) * 31;
        String string2 = this.authToken;
        if (string2 != null) {
            n = string2.hashCode();
        }
        int n3 = n2;
        return n3 + n;
    }
}
