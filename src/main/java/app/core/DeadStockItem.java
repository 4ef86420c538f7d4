/*
 * Holds one immutable dead-stock result per product: identity and names, how long and how
 * regularly it went unsold, the estimated quantity and prices, the frozen capital figure, a
 * recommendation text and cost flags. It behaves as a value object: equals, hashCode and toString
 * all cover the same thirteen fields, so two items built from identical inputs compare equal and
 * can be used as map keys or deduplicated in sets.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class DeadStockItem {
    public final long productId;
    public final String rawFiscalName;
    public final String categoryName;
    public final int daysUnsold;
    public final double meanIntervalDays;
    public final int estimatedUnsoldQty;
    public final double unitPrice;
    /**
     * Stored as given; the constructor neither derives frozenCapitalAmount from unitPrice and
     * estimatedUnsoldQty nor checks it against them.
     */
    public final double frozenCapitalAmount;
    public final String recommendationText;
    /**
     * isActualStockEntered and isCustomCostPrice are plain flags stored as given; nothing here
     * checks them against the numeric fields.
     */
    public final boolean isActualStockEntered;
    public final double unitWholesalePrice;
    public final boolean isCustomCostPrice;
    public final int categoryMarginPercent;

    public DeadStockItem(long productId, String rawFiscalName, String categoryName, int daysUnsold, double meanIntervalDays, int estimatedUnsoldQty, double unitPrice, double frozenCapitalAmount, String recommendationText, boolean isActualStockEntered, double unitWholesalePrice, boolean isCustomCostPrice, int categoryMarginPercent) {
        // Only these two strings are checked; categoryName may be null, and the equality check
        // below compares it null-aware.
        Intrinsics.checkNotNullParameter(rawFiscalName, "rawFiscalName");
        Intrinsics.checkNotNullParameter(recommendationText, "recommendationText");
        this.productId = productId;
        this.rawFiscalName = rawFiscalName;
        this.categoryName = categoryName;
        this.daysUnsold = daysUnsold;
        this.meanIntervalDays = meanIntervalDays;
        this.estimatedUnsoldQty = estimatedUnsoldQty;
        this.unitPrice = unitPrice;
        this.frozenCapitalAmount = frozenCapitalAmount;
        this.recommendationText = recommendationText;
        this.isActualStockEntered = isActualStockEntered;
        this.unitWholesalePrice = unitWholesalePrice;
        this.isCustomCostPrice = isCustomCostPrice;
        this.categoryMarginPercent = categoryMarginPercent;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeadStockItem)) {
            return false;
        }
        DeadStockItem deadStockItem = (DeadStockItem) obj;
        // Doubles go through Double.compare, so two NaN values count as equal while 0.0 and -0.0
        // do not; strings use Intrinsics.areEqual, so a null categoryName equals only another
        // null.
        if (this.productId != deadStockItem.productId || !Intrinsics.areEqual(this.rawFiscalName, deadStockItem.rawFiscalName) || !Intrinsics.areEqual(this.categoryName, deadStockItem.categoryName) || this.daysUnsold != deadStockItem.daysUnsold || Double.compare(this.meanIntervalDays, deadStockItem.meanIntervalDays) != 0 || this.estimatedUnsoldQty != deadStockItem.estimatedUnsoldQty || Double.compare(this.unitPrice, deadStockItem.unitPrice) != 0 || Double.compare(this.frozenCapitalAmount, deadStockItem.frozenCapitalAmount) != 0 || !Intrinsics.areEqual(this.recommendationText, deadStockItem.recommendationText) || this.isActualStockEntered != deadStockItem.isActualStockEntered || Double.compare(this.unitWholesalePrice, deadStockItem.unitWholesalePrice) != 0 || this.isCustomCostPrice != deadStockItem.isCustomCostPrice || this.categoryMarginPercent != deadStockItem.categoryMarginPercent) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields from productId outward in declaration order with multiplier 31,
        // Long.hashCode(productId) times 31 being the innermost term, and adds
        // Integer.hashCode(categoryMarginPercent) last; any field added to equals must be folded
        // in here too.
        return Integer.hashCode(this.categoryMarginPercent) + Hashing.hashBoolean(Hashing.hashDouble(this.unitWholesalePrice, Hashing.hashBoolean(Hashing.hashString(Hashing.hashDouble(this.frozenCapitalAmount, Hashing.hashDouble(this.unitPrice, Hashing.hashInt(this.estimatedUnsoldQty, Hashing.hashDouble(this.meanIntervalDays, Hashing.hashInt(this.daysUnsold, Hashing.hashString(Hashing.hashString(Long.hashCode(this.productId) * 31, 31, this.rawFiscalName), 31, this.categoryName), 31), 31), 31), 31), 31), 31, this.recommendationText), 31, this.isActualStockEntered), 31), 31, this.isCustomCostPrice);
    }

    public final String toString() {
        // Produces the form DeadStockItem(productId=7, rawFiscalName=...,
        // categoryMarginPercent=30), listing fields in declaration order.
        StringBuilder sb = new StringBuilder("DeadStockItem(productId=");
        sb.append(this.productId);
        sb.append(", rawFiscalName=");
        sb.append(this.rawFiscalName);
        sb.append(", categoryName=");
        sb.append(this.categoryName);
        sb.append(", daysUnsold=");
        sb.append(this.daysUnsold);
        sb.append(", meanIntervalDays=");
        sb.append(this.meanIntervalDays);
        sb.append(", estimatedUnsoldQty=");
        sb.append(this.estimatedUnsoldQty);
        sb.append(", unitPrice=");
        sb.append(this.unitPrice);
        sb.append(", frozenCapitalAmount=");
        sb.append(this.frozenCapitalAmount);
        sb.append(", recommendationText=");
        sb.append(this.recommendationText);
        sb.append(", isActualStockEntered=");
        sb.append(this.isActualStockEntered);
        sb.append(", unitWholesalePrice=");
        sb.append(this.unitWholesalePrice);
        sb.append(", isCustomCostPrice=");
        sb.append(this.isCustomCostPrice);
        sb.append(", categoryMarginPercent=");
        // categoryMarginPercent and the closing parenthesis are passed to appendLast, which
        // yields the returned string.
        return Hashing.appendLast(sb, this.categoryMarginPercent, ")");
    }
}
