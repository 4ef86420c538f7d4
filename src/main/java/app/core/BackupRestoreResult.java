/*
 * Carries the outcome of a backup or restore: a success flag and a message that must not be null,
 * with value equality over both.
 */
package app.core;

public final class BackupRestoreResult {
  public final boolean isSuccess;
  public final String message;

  public BackupRestoreResult(String message, boolean isSuccess) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
    this.isSuccess = isSuccess;
    this.message = message;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof BackupRestoreResult)) return false;
    BackupRestoreResult o = (BackupRestoreResult) other;
    if (this.isSuccess != o.isSuccess) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.message, o.message)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // The hash is the message hash plus 31 times the Boolean hash. For example, isSuccess true
    // adds 31 * 1231.
    return this.message.hashCode() + (Boolean.hashCode(this.isSuccess) * 31);
  }

  @Override
  public String toString() {
    return new StringBuilder("BackupRestoreResult(isSuccess=").append(isSuccess).append(", message=").append(message).append(")").toString();
  }
}
