/*
 * Collects token registration fields and builds a TokenStatus, throwing if any required field is
 * unset.
 */
package app.core;

public final class TokenStatusBuilder {
    public String fisError;
    public String fisToken;
    public int registrationStatus;
    public Long expiresInSecs;
    public Long tokenCreationEpochInSecs;
    public String tokenToRegister;
    public String details;

    public final TokenStatus build() {
        String str;
        // For registrationStatus, zero counts as unset. The two Long fields count as unset when
        // null. The four String fields are not checked and may stay null.
        if (this.registrationStatus == 0) {
            str = " registrationStatus";
        } else {
            str = "";
        }
        if (this.expiresInSecs == null) {
            str = str.concat(" expiresInSecs");
        }
        if (this.tokenCreationEpochInSecs == null) {
            str = j6.g(str, " tokenCreationEpochInSecs");
        }
        // All missing names go into one message. With registrationStatus 0 and expiresInSecs null,
        // it reads "Missing required properties: registrationStatus expiresInSecs".
        if (str.isEmpty()) {
            return new TokenStatus(this.fisToken, this.registrationStatus, this.tokenToRegister, this.fisError, this.expiresInSecs, this.tokenCreationEpochInSecs, this.details);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }
}
