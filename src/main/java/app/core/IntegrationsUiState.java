/*
 * An immutable snapshot of the integrations screen: plan status, sync and backup settings, one
 * token per service, progress flags for running jobs, wizard and paywall visibility, recent
 * batches, and a snackbar message. Equality, hashing and the text form cover all 24 fields, so two
 * snapshots with the same contents compare equal and hash alike.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IntegrationsUiState {
    public final boolean autoBackupEnabled;
    public final boolean autoSyncEnabled;
    public final long dbSizeBytes;
    public final String evotorToken;
    public final boolean isBackingUpNow;
    public final boolean isExportingAiRules;
    public final boolean isImportingAiRules;
    public final boolean isPro;
    public final boolean isRestoringNow;
    public final boolean isSyncingNow;
    public final boolean isTestingApi;
    /**
     * Never null after construction; the same check holds for the other four tokens.
     */
    public final String moySkladToken;
    public final long lastBackupTimestamp;
    public final String aqsiToken;
    public final String konturToken;
    /**
     * An untyped List compared through its own equals, so both element order and element equality
     * matter.
     */
    public final List recentBatches;
    public final boolean showPaywall;
    public final boolean showWizardBottomSheet;
    /**
     * May be null, since the constructor does not check it. equals treats null as a value, and
     * hashCode adds 0 for it.
     */
    public final String selectedFolderUri;
    public final long selectedIntervalHours;
    /**
     * Checked for null in the constructor; equals compares it by reference with ==.
     */
    public final PosType selectedWizardPosType;
    /**
     * May be null; hashCode adds 0 for it.
     */
    public final String snackbarMessage;
    public final int trainedRulesCount;
    public final String ofdToken;

    /**
     * The parameter order differs from the field order: isPro, autoSyncEnabled, folder URI,
     * interval, the five tokens, two progress flags, size, timestamp, and so on. Positional
     * callers must follow this signature. Only the tokens, the POS type and the batch list are
     * null-checked.
     */
    public IntegrationsUiState(boolean z, boolean z2, String str, long j, String str2, String str3, String str4, String str5, String str6, boolean z3, boolean z4, long j2, long j3, boolean z5, boolean z6, boolean z7, int i, boolean z8, boolean z9, boolean z10, PosType posType, List list, String str7, boolean z11) {
        Intrinsics.checkNotNullParameter(str2, "moySkladToken");
        Intrinsics.checkNotNullParameter(str3, "evotorToken");
        Intrinsics.checkNotNullParameter(str4, "konturToken");
        Intrinsics.checkNotNullParameter(str5, "aqsiToken");
        Intrinsics.checkNotNullParameter(str6, "ofdToken");
        Intrinsics.checkNotNullParameter(posType, "selectedWizardPosType");
        Intrinsics.checkNotNullParameter(list, "recentBatches");
        this.isPro = z;
        this.autoSyncEnabled = z2;
        this.selectedFolderUri = str;
        this.selectedIntervalHours = j;
        this.moySkladToken = str2;
        this.evotorToken = str3;
        this.konturToken = str4;
        this.aqsiToken = str5;
        this.ofdToken = str6;
        this.isTestingApi = z3;
        this.isSyncingNow = z4;
        this.dbSizeBytes = j2;
        this.lastBackupTimestamp = j3;
        this.autoBackupEnabled = z5;
        this.isBackingUpNow = z6;
        this.isRestoringNow = z7;
        this.trainedRulesCount = i;
        this.isExportingAiRules = z8;
        this.isImportingAiRules = z9;
        this.showWizardBottomSheet = z10;
        this.selectedWizardPosType = posType;
        this.recentBatches = list;
        this.snackbarMessage = str7;
        this.showPaywall = z11;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntegrationsUiState)) {
            return false;
        }
        IntegrationsUiState integrationsUiState = (IntegrationsUiState) obj;
        // Booleans, longs, the int and the POS type compare with ==. Strings and the list go
        // through null-tolerant areEqual.
        return this.isPro == integrationsUiState.isPro && this.autoSyncEnabled == integrationsUiState.autoSyncEnabled && Intrinsics.areEqual(this.selectedFolderUri, integrationsUiState.selectedFolderUri) && this.selectedIntervalHours == integrationsUiState.selectedIntervalHours && Intrinsics.areEqual(this.moySkladToken, integrationsUiState.moySkladToken) && Intrinsics.areEqual(this.evotorToken, integrationsUiState.evotorToken) && Intrinsics.areEqual(this.konturToken, integrationsUiState.konturToken) && Intrinsics.areEqual(this.aqsiToken, integrationsUiState.aqsiToken) && Intrinsics.areEqual(this.ofdToken, integrationsUiState.ofdToken) && this.isTestingApi == integrationsUiState.isTestingApi && this.isSyncingNow == integrationsUiState.isSyncingNow && this.dbSizeBytes == integrationsUiState.dbSizeBytes && this.lastBackupTimestamp == integrationsUiState.lastBackupTimestamp && this.autoBackupEnabled == integrationsUiState.autoBackupEnabled && this.isBackingUpNow == integrationsUiState.isBackingUpNow && this.isRestoringNow == integrationsUiState.isRestoringNow && this.trainedRulesCount == integrationsUiState.trainedRulesCount && this.isExportingAiRules == integrationsUiState.isExportingAiRules && this.isImportingAiRules == integrationsUiState.isImportingAiRules && this.showWizardBottomSheet == integrationsUiState.showWizardBottomSheet && this.selectedWizardPosType == integrationsUiState.selectedWizardPosType && Intrinsics.areEqual(this.recentBatches, integrationsUiState.recentBatches) && Intrinsics.areEqual(this.snackbarMessage, integrationsUiState.snackbarMessage) && this.showPaywall == integrationsUiState.showPaywall;
    }

    @Override
    public final int hashCode() {
        // A fold with multiplier 31, starting from isPro. Boolean.hashCode gives 1231 for true and
        // 1237 for false, so isPro true starts the value at 1231 * 31 = 38161.
        int combineValue = Hashing.hashBoolean(Boolean.hashCode(this.isPro) * 31, 31, this.autoSyncEnabled);
        String str = this.selectedFolderUri;
        // A null folder URI adds 0. The innermost call runs first, so reading outward follows the
        // field order: interval, tokens, flags, size, timestamp, then the backup flags.
        int combineValue2 = Hashing.hashBoolean(Hashing.hashBoolean(Hashing.hashBoolean(Hashing.hashLong(Hashing.hashLong(Hashing.hashBoolean(Hashing.hashBoolean(Hashing.hashString(Hashing.hashString(Hashing.hashString(Hashing.hashString(Hashing.hashString(Hashing.hashLong((combineValue + (str == null ? 0 : str.hashCode())) * 31, 31, this.selectedIntervalHours), 31, this.moySkladToken), 31, this.evotorToken), 31, this.konturToken), 31, this.aqsiToken), 31, this.ofdToken), 31, this.isTestingApi), 31, this.isSyncingNow), 31, this.dbSizeBytes), 31, this.lastBackupTimestamp), 31, this.autoBackupEnabled), 31, this.isBackingUpNow), 31, this.isRestoringNow);
        // hashInt takes the field first and the running value second, unlike the boolean, long and
        // string helpers here.
        int combineValue3 = Hashing.hashBoolean(Hashing.hashBoolean(Hashing.hashBoolean(Hashing.hashInt(this.trainedRulesCount, combineValue2, 31), 31, this.isExportingAiRules), 31, this.isImportingAiRules), 31, this.showWizardBottomSheet);
        // The POS type's hash is added before the multiply. It must be non-null here, which the
        // constructor ensures.
        int hash = (this.selectedWizardPosType.hashCode() + combineValue3) * 31;
        int combineList = Hashing.hashList(this.recentBatches, hash, 31);
        String str2 = this.snackbarMessage;
        // A null snackbar message contributes 0.
        int hash2 = (combineList + (str2 != null ? str2.hashCode() : 0)) * 31;
        // The last field is added without a further multiply, which ends the fold.
        return Boolean.hashCode(this.showPaywall) + hash2;
    }

    @Override
    public final String toString() {
        // Prints every field, tokens included, in constructor order.
        return "IntegrationsUiState(isPro=" + this.isPro + ", autoSyncEnabled=" + this.autoSyncEnabled + ", selectedFolderUri=" + this.selectedFolderUri + ", selectedIntervalHours=" + this.selectedIntervalHours + ", moySkladToken=" + this.moySkladToken + ", evotorToken=" + this.evotorToken + ", konturToken=" + this.konturToken + ", aqsiToken=" + this.aqsiToken + ", ofdToken=" + this.ofdToken + ", isTestingApi=" + this.isTestingApi + ", isSyncingNow=" + this.isSyncingNow + ", dbSizeBytes=" + this.dbSizeBytes + ", lastBackupTimestamp=" + this.lastBackupTimestamp + ", autoBackupEnabled=" + this.autoBackupEnabled + ", isBackingUpNow=" + this.isBackingUpNow + ", isRestoringNow=" + this.isRestoringNow + ", trainedRulesCount=" + this.trainedRulesCount + ", isExportingAiRules=" + this.isExportingAiRules + ", isImportingAiRules=" + this.isImportingAiRules + ", showWizardBottomSheet=" + this.showWizardBottomSheet + ", selectedWizardPosType=" + this.selectedWizardPosType + ", recentBatches=" + this.recentBatches + ", snackbarMessage=" + this.snackbarMessage + ", showPaywall=" + this.showPaywall + ")";
    }
}
