/*
 * Pairs a license payload with its signature as a value object, with equality and hashing over
 * both strings.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class SignedLicense {

    public final String payload;

    public final String signature;

    public SignedLicense(String payload, String signature) {
        Intrinsics.checkNotNullParameter(signature, "signature");
        this.payload = payload;
        this.signature = signature;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignedLicense)) {
            return false;
        }
        SignedLicense signedLicense = (SignedLicense) obj;
        // Both strings compare by content through null-tolerant areEqual.
        return Intrinsics.areEqual(this.payload, signedLicense.payload) && Intrinsics.areEqual(this.signature, signedLicense.signature);
    }

    @Override
    public final int hashCode() {
        // The result is the payload hash times 31 plus the signature hash. For example, payload
        // "a" (97) and signature "b" (98) give 97 * 31 + 98 = 3105.
        return this.signature.hashCode() + (this.payload.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SignedLicenseData(payload=" + this.payload + ", signature=" + this.signature + ")";
    }
}
