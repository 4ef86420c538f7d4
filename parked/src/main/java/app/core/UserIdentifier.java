/*
 * Wraps a user identifier string as an Identity value. Equality and hashing are based on that
 * string, and the text form is "User{identifier=…}".
 */
package app.core;

public final class UserIdentifier extends Identity {
  public final String identifier;

  public UserIdentifier(String identifier) {
    this.identifier = identifier;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof Identity)) {
      return false;
    } else {
      UserIdentifier that = (UserIdentifier) (Identity) other;
      return this.identifier.equals(that.identifier);
    }
  }

  @Override
  public int hashCode() {
    return identifier.hashCode() ^ 0xf4243;
  }

  @Override
  public String toString() {
    return ComposerHelper.appendAndBuild(new StringBuilder("User{identifier="), identifier, "}");
  }
}
