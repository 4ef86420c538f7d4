/*
 * Immutable screen state for a purchase plan view. It holds the selected tab, a reorder forecast
 * summary, the planning horizon in days, the business type, a category list, pro and loading
 * flags, and an optional snackbar message. A change produces a new instance, for example through
 * copy$default, which keeps each field whose mask bit is set. Equality, hashing and the text form
 * cover all eight fields.
 */
package app.core;

import com.example.rfmanalytics.data.entities.BusinessType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PurchasePlanUiState {
  public final PurchasePlanTab selectedTab;
  public final ReorderForecast summary;
  public final int planningHorizonDays;
  public final BusinessType businessType;
  public final List categories;
  public final boolean isPro;
  public final boolean isLoading;
  public final String snackbarMessage;

  /**
   * Every object field except snackbarMessage must be non-null; a null there fails before any
   * field is assigned.
   */
  public PurchasePlanUiState(PurchasePlanTab selectedTab, ReorderForecast summary, int planningHorizonDays, BusinessType businessType, List categories, boolean isPro, boolean isLoading, String snackbarMessage) {
    Intrinsics.checkNotNullParameter(selectedTab, "selectedTab");
    Intrinsics.checkNotNullParameter(summary, "summary");
    Intrinsics.checkNotNullParameter(businessType, "businessType");
    Intrinsics.checkNotNullParameter(categories, "categories");
    this.selectedTab = selectedTab;
    this.summary = summary;
    this.planningHorizonDays = planningHorizonDays;
    this.businessType = businessType;
    this.categories = categories;
    this.isPro = isPro;
    this.isLoading = isLoading;
    this.snackbarMessage = snackbarMessage;
  }

  /**
   * Bit k of mask (1, 2, 4 … 128) keeps the source's value of the k-th constructor field instead
   * of the passed argument. Example: mask 254 keeps every field except selectedTab, and mask 127
   * replaces only snackbarMessage, which may then become null. The kept values are null-checked
   * again, as in the constructor.
   */
  public static PurchasePlanUiState copy$default(PurchasePlanUiState purchasePlanUiState, PurchasePlanTab selectedTab, ReorderForecast summary, int planningHorizonDays, BusinessType businessType, List categories, boolean isPro, boolean isLoading, String snackbarMessage, int mask) {
    PurchasePlanTab tab = (mask & 1) != 0 ? purchasePlanUiState.selectedTab : selectedTab;
    ReorderForecast planSummary = (mask & 2) != 0 ? purchasePlanUiState.summary : summary;
    int i = (mask & 4) != 0 ? purchasePlanUiState.planningHorizonDays : planningHorizonDays;
    BusinessType businessType2 = (mask & 8) != 0 ? purchasePlanUiState.businessType : businessType;
    List list = (mask & 16) != 0 ? purchasePlanUiState.categories : categories;
    boolean pro = (mask & 32) != 0 ? purchasePlanUiState.isPro : isPro;
    boolean loading = (mask & 64) != 0 ? purchasePlanUiState.isLoading : isLoading;
    String str = (mask & 128) != 0 ? purchasePlanUiState.snackbarMessage : snackbarMessage;
    // Dereferences the source, so a null source fails even when mask is 0 and no field was read.
    purchasePlanUiState.getClass();
    Intrinsics.checkNotNullParameter(tab, "selectedTab");
    Intrinsics.checkNotNullParameter(planSummary, "summary");
    Intrinsics.checkNotNullParameter(businessType2, "businessType");
    Intrinsics.checkNotNullParameter(list, "categories");
    return new PurchasePlanUiState(tab, planSummary, i, businessType2, list, pro, loading, str);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof PurchasePlanUiState)) return false;
    PurchasePlanUiState o = (PurchasePlanUiState) other;
    if (this.selectedTab != o.selectedTab) return false;
    if (!Intrinsics.areEqual(this.summary, o.summary)) return false;
    if (this.planningHorizonDays != o.planningHorizonDays) return false;
    if (this.businessType != o.businessType) return false;
    if (!Intrinsics.areEqual(this.categories, o.categories)) return false;
    if (this.isPro != o.isPro) return false;
    if (this.isLoading != o.isLoading) return false;
    if (!Intrinsics.areEqual(this.snackbarMessage, o.snackbarMessage)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Chains the fields in declaration order with a multiplier of 31, using Hashing helpers for
    // the int, the list and the booleans. A null snackbarMessage contributes 0.
    int result = this.selectedTab.hashCode() * 31;
    result = (this.summary.hashCode() + result) * 31;
    result = Hashing.hashInt(this.planningHorizonDays, result, 31);
    result = (this.businessType.hashCode() + result) * 31;
    result = Hashing.hashBoolean(Hashing.hashBoolean(Hashing.hashList(this.categories, result, 31), 31, this.isPro), 31, this.isLoading);
    String str = this.snackbarMessage;
    return result + (str == null ? 0 : str.hashCode());
  }

  @Override
  public String toString() {
    return "PurchasePlanUiState(selectedTab=" + this.selectedTab + ", summary=" + this.summary + ", planningHorizonDays=" + this.planningHorizonDays + ", businessType=" + this.businessType + ", categories=" + this.categories + ", isPro=" + this.isPro + ", isLoading=" + this.isLoading + ", snackbarMessage=" + this.snackbarMessage + ")";
  }
}
