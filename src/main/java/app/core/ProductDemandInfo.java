/*
 * An immutable per-product demand summary: the product id and raw name, an optional category, the
 * number of receipts, total units and revenue, an optional average interval in days, and the epoch
 * day of the latest purchase. Equality and hashing cover all eight fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ProductDemandInfo {
    /**
     * May be null. It is compared with areEqual and hashed as 0 when null.
     */
    public final Double avgIntervalDays;
    public final String categoryName;
    public final long lastPurchaseEpochDay;
    public final long productId;
    public final String rawItemName;
    public final int receiptsCount;
    public final double totalRevenue;
    public final double totalUnits;

    /**
     * Only the raw item name is null-checked; the category may be null.
     */
    public ProductDemandInfo(long j, String str, String str2, int i, double d, double d2, Double d3, long j2) {
        Intrinsics.checkNotNullParameter(str, "rawItemName");
        this.productId = j;
        this.rawItemName = str;
        this.categoryName = str2;
        this.receiptsCount = i;
        this.totalUnits = d;
        this.totalRevenue = d2;
        this.avgIntervalDays = d3;
        this.lastPurchaseEpochDay = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductDemandInfo)) {
            return false;
        }
        ProductDemandInfo productDemandInfo = (ProductDemandInfo) obj;
        // Doubles compare with Double.compare, so NaN equals NaN and 0.0 differs from -0.0, which
        // stays consistent with Double.hashCode.
        return this.productId == productDemandInfo.productId && Intrinsics.areEqual(this.rawItemName, productDemandInfo.rawItemName) && Intrinsics.areEqual(this.categoryName, productDemandInfo.categoryName) && this.receiptsCount == productDemandInfo.receiptsCount && Double.compare(this.totalUnits, productDemandInfo.totalUnits) == 0 && Double.compare(this.totalRevenue, productDemandInfo.totalRevenue) == 0 && Intrinsics.areEqual(this.avgIntervalDays, productDemandInfo.avgIntervalDays) && this.lastPurchaseEpochDay == productDemandInfo.lastPurchaseEpochDay;
    }

    @Override
    public final int hashCode() {
        // The fold starts from the product id's hash times 31 and then mixes in the raw name and
        // the category.
        int combineString = Hashing.hashString(Hashing.hashString(Long.hashCode(this.productId) * 31, 31, this.rawItemName), 31, this.categoryName);
        // hashDouble and hashInt take the value first and the running hash second; units are mixed
        // in before revenue.
        int combineDouble = Hashing.hashDouble(this.totalRevenue, Hashing.hashDouble(this.totalUnits, Hashing.hashInt(this.receiptsCount, combineString, 31), 31), 31);
        Double avgIntervalDays = this.avgIntervalDays;
        // The optional interval is added before the final multiply, and the last-purchase day is
        // added after it.
        int hash = (combineDouble + (avgIntervalDays == null ? 0 : avgIntervalDays.hashCode())) * 31;
        return Long.hashCode(this.lastPurchaseEpochDay) + hash;
    }

    @Override
    public final String toString() {
        // The text form lists all eight fields in constructor order.
        return "AnonymousProductDemandInfo(productId=" + this.productId + ", rawItemName=" + this.rawItemName + ", categoryName=" + this.categoryName + ", receiptsCount=" + this.receiptsCount + ", totalUnits=" + this.totalUnits + ", totalRevenue=" + this.totalRevenue + ", avgIntervalDays=" + this.avgIntervalDays + ", lastPurchaseEpochDay=" + this.lastPurchaseEpochDay + ")";
    }
}
