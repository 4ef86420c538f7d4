/*
 * Immutable snapshot of branding screen state: the profile, two flags and an optional snackbar
 * message, compared and hashed over all four fields.
 */
package app.core;

import com.example.rfmanalytics.domain.model.CompanyBrandingProfile;

import kotlin.jvm.internal.Intrinsics;

public final class BrandingUiState {
    public final String snackbarMessage;
    public final CompanyBrandingProfile value;
    public final boolean isVisible;
    public final boolean isLoading;

    /**
     * Parameters come in the order profile, z for isVisible, z2 for isLoading, then the message,
     * and both the profile and the message may be null.
     */
    public BrandingUiState(CompanyBrandingProfile companyBrandingProfile, boolean z, boolean z2, String str) {
        value = companyBrandingProfile;
        isVisible = z;
        isLoading = z2;
        snackbarMessage = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrandingUiState)) {
            return false;
        }
        BrandingUiState brandingUiState = (BrandingUiState) obj;
        return Intrinsics.areEqual(value, brandingUiState.value) && isVisible == brandingUiState.isVisible && isLoading == brandingUiState.isLoading && Intrinsics.areEqual(snackbarMessage, brandingUiState.snackbarMessage);
    }

    @Override
    public final int hashCode() {
        CompanyBrandingProfile companyBrandingProfile = value;
        // A null profile or a null message contributes 0 instead of throwing.
        int iD = ((((companyBrandingProfile == null ? 0 : companyBrandingProfile.hashCode()) * 31) + Boolean.hashCode(isVisible)) * 31 + Boolean.hashCode(isLoading)) * 31;
        String str = snackbarMessage;
        return iD + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The printed labels differ from the field names: value appears as editedProfile,
        // isVisible as showPaywall, and isLoading as isSaving.
        return "LocalState(editedProfile=" + this.value + ", showPaywall=" + this.isVisible + ", isSaving=" + this.isLoading + ", snackbarMessage=" + this.snackbarMessage + ")";
    }
}
