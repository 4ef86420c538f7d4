/*
 * Immutable snapshot of integration settings and progress flags: sync folder and schedule,
 * provider tokens, backup and restore status, AI-rule count and transfers, and wizard, snackbar
 * and paywall visibility. Equality, hashing and text form each cover all eighteen fields, so two
 * snapshots built from the same arguments are equal and hash alike.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class IntegrationsLocalState {
  /**
   * May be null; equals compares it with a null-tolerant check, and hashCode counts null as 0.
   */
  public final String folderUri;
  public final boolean autoSyncEnabled;
  public final long intervalHours;
  public final SyncTokens tokens;
  public final boolean isTestingApi;
  public final boolean isSyncingNow;
  public final long dbSizeBytes;
  public final long lastBackupTimestamp;
  public final boolean autoBackupEnabled;
  public final boolean isBackingUpNow;
  public final boolean isRestoringNow;
  public final int trainedRulesCount;
  public final boolean isExportingAiRules;
  public final boolean isImportingAiRules;
  public final boolean showWizard;
  public final PosType wizardType;
  /**
   * Null means there is no message; it is handled like folderUri in equals and hashCode.
   */
  public final String snackbarMessage;
  public final boolean showPaywall;

  /**
   * Only tokens and wizardType are rejected when null, by a Kotlin check that throws naming the
   * parameter; the two Strings stay nullable, and the primitives need no check.
   */
  public IntegrationsLocalState(String folderUri, boolean autoSyncEnabled, long intervalHours, SyncTokens tokens, boolean isTestingApi, boolean isSyncingNow, long dbSizeBytes, long lastBackupTimestamp, boolean autoBackupEnabled, boolean isBackingUpNow, boolean isRestoringNow, int trainedRulesCount, boolean isExportingAiRules, boolean isImportingAiRules, boolean showWizard, PosType wizardType, String snackbarMessage, boolean showPaywall) {
    Intrinsics.checkNotNullParameter(tokens, "tokens");
    Intrinsics.checkNotNullParameter(wizardType, "wizardType");
    this.folderUri = folderUri;
    this.autoSyncEnabled = autoSyncEnabled;
    this.intervalHours = intervalHours;
    this.tokens = tokens;
    this.isTestingApi = isTestingApi;
    this.isSyncingNow = isSyncingNow;
    this.dbSizeBytes = dbSizeBytes;
    this.lastBackupTimestamp = lastBackupTimestamp;
    this.autoBackupEnabled = autoBackupEnabled;
    this.isBackingUpNow = isBackingUpNow;
    this.isRestoringNow = isRestoringNow;
    this.trainedRulesCount = trainedRulesCount;
    this.isExportingAiRules = isExportingAiRules;
    this.isImportingAiRules = isImportingAiRules;
    this.showWizard = showWizard;
    this.wizardType = wizardType;
    this.snackbarMessage = snackbarMessage;
    this.showPaywall = showPaywall;
  }

  /**
   * Returns false at the first field that differs. wizardType is compared by reference with !=,
   * while tokens, folderUri and snackbarMessage go through areEqual, which accepts null and
   * otherwise calls equals.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof IntegrationsLocalState)) return false;
    IntegrationsLocalState that = (IntegrationsLocalState) o;
    if (!Intrinsics.areEqual(this.folderUri, that.folderUri)) return false;
    if (this.autoSyncEnabled != that.autoSyncEnabled) return false;
    if (this.intervalHours != that.intervalHours) return false;
    if (!Intrinsics.areEqual(this.tokens, that.tokens)) return false;
    if (this.isTestingApi != that.isTestingApi) return false;
    if (this.isSyncingNow != that.isSyncingNow) return false;
    if (this.dbSizeBytes != that.dbSizeBytes) return false;
    if (this.lastBackupTimestamp != that.lastBackupTimestamp) return false;
    if (this.autoBackupEnabled != that.autoBackupEnabled) return false;
    if (this.isBackingUpNow != that.isBackingUpNow) return false;
    if (this.isRestoringNow != that.isRestoringNow) return false;
    if (this.trainedRulesCount != that.trainedRulesCount) return false;
    if (this.isExportingAiRules != that.isExportingAiRules) return false;
    if (this.isImportingAiRules != that.isImportingAiRules) return false;
    if (this.showWizard != that.showWizard) return false;
    if (this.wizardType != that.wizardType) return false;
    if (!Intrinsics.areEqual(this.snackbarMessage, that.snackbarMessage)) return false;
    if (this.showPaywall != that.showPaywall) return false;
    return true;
  }

  /**
   * Folds the fields with the 31 multiplier, starting from 0: each step is h = 31*h + fieldHash.
   * Null Strings count as 0, booleans as 1231 for true and 1237 for false, and longs as their high
   * half XOR their low half. With folderUri null and autoSyncEnabled true, h is 0 after the first
   * step and 1231 after the second. Reordering these lines changes every hash.
   */
  @Override
  public int hashCode() {
    int h = 0;
    h = 31 * h + (folderUri == null ? 0 : folderUri.hashCode());
    h = 31 * h + Boolean.hashCode(autoSyncEnabled);
    h = 31 * h + Long.hashCode(intervalHours);
    // tokens and wizardType are dereferenced directly, relying on the constructor's non-null
    // checks.
    h = 31 * h + tokens.hashCode();
    h = 31 * h + Boolean.hashCode(isTestingApi);
    h = 31 * h + Boolean.hashCode(isSyncingNow);
    h = 31 * h + Long.hashCode(dbSizeBytes);
    h = 31 * h + Long.hashCode(lastBackupTimestamp);
    h = 31 * h + Boolean.hashCode(autoBackupEnabled);
    h = 31 * h + Boolean.hashCode(isBackingUpNow);
    h = 31 * h + Boolean.hashCode(isRestoringNow);
    h = 31 * h + Integer.hashCode(trainedRulesCount);
    h = 31 * h + Boolean.hashCode(isExportingAiRules);
    h = 31 * h + Boolean.hashCode(isImportingAiRules);
    h = 31 * h + Boolean.hashCode(showWizard);
    h = 31 * h + wizardType.hashCode();
    h = 31 * h + (snackbarMessage == null ? 0 : snackbarMessage.hashCode());
    h = 31 * h + Boolean.hashCode(showPaywall);
    return h;
  }

  /**
   * Kotlin data-class style text listing every field as name=value in declaration order; tokens
   * appears through its own toString.
   */
  @Override
  public String toString() {
    return "IntegrationsLocalState("
        + "folderUri=" + folderUri
        + ", autoSyncEnabled=" + autoSyncEnabled
        + ", intervalHours=" + intervalHours
        + ", tokens=" + tokens
        + ", isTestingApi=" + isTestingApi
        + ", isSyncingNow=" + isSyncingNow
        + ", dbSizeBytes=" + dbSizeBytes
        + ", lastBackupTimestamp=" + lastBackupTimestamp
        + ", autoBackupEnabled=" + autoBackupEnabled
        + ", isBackingUpNow=" + isBackingUpNow
        + ", isRestoringNow=" + isRestoringNow
        + ", trainedRulesCount=" + trainedRulesCount
        + ", isExportingAiRules=" + isExportingAiRules
        + ", isImportingAiRules=" + isImportingAiRules
        + ", showWizard=" + showWizard
        + ", wizardType=" + wizardType
        + ", snackbarMessage=" + snackbarMessage
        + ", showPaywall=" + showPaywall
        + ")";
  }
}
