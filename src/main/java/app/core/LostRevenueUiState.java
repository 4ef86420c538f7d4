/*
 * Immutable UI state made of a lost-revenue summary, a business type and flags for pro status and
 * loading. Equality, hashing and toString cover all four fields. The constructor throws if the
 * summary or business type is null.
 */
package app.core;

import com.example.rfmanalytics.data.entities.BusinessType;
import com.example.rfmanalytics.domain.usecases.LostRevenueSummary;

import kotlin.jvm.internal.Intrinsics;

public final class LostRevenueUiState {
    public static final int DEFAULT_VALUE = 0;
    public final LostRevenueSummary summary;
    public final BusinessType businessType;
    public final boolean isPro;
    public final boolean isLoading;

    public LostRevenueUiState(LostRevenueSummary lostRevenueSummary, BusinessType businessType, boolean isPro, boolean isLoading) {
        Intrinsics.checkNotNullParameter(lostRevenueSummary, "summary");
        Intrinsics.checkNotNullParameter(businessType, "businessType");
        this.summary = lostRevenueSummary;
        this.businessType = businessType;
        this.isPro = isPro;
        this.isLoading = isLoading;
    }

    @Override
    public final boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        if (otherObject instanceof LostRevenueUiState) {
            LostRevenueUiState otherUiState = (LostRevenueUiState) otherObject;
            // The summary is compared with equals through areEqual, while businessType is compared
            // by reference.
            if (!Intrinsics.areEqual(summary, otherUiState.summary)) {
                return false;
            }
            if (businessType != otherUiState.businessType) {
                return false;
            }
            if (isPro != otherUiState.isPro) {
                return false;
            }
            return isLoading == otherUiState.isLoading;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Every field used by equals also feeds the hash, so equal states always hash alike. The
        // fields are folded in declaration order with multiplier 31, and the loading flag's hash
        // is added last.
        int result = summary.hashCode();
        result = (result * 31) + businessType.hashCode();
        result = Hashing.hashBoolean(result * 31, 31, isPro);
        return Boolean.hashCode(isLoading) + result;
    }

    @Override
    public final String toString() {
        return "LostRevenueUiState(summary=" + summary + ", businessType=" + businessType + ", isPro=" + isPro + ", isLoading=" + isLoading + ")";
    }
}
