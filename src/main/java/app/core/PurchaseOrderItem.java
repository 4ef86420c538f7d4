/*
 * Immutable value for one purchase-order line. It holds product identity and names, a sales rate,
 * order and forecast quantities, prices and costs, a demand class, and flags for safety stock,
 * custom cost price and manual quantity. equals, hashCode and toString cover all seventeen fields
 * in constructor order, so a difference in any single field makes two items unequal.
 */
package app.core;

import com.example.rfmanalytics.domain.analytics.RegularityClass;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseOrderItem {
    public final int categoryMarginPercent;
    public final String categoryName;
    public final double cvPercent;
    public final double dailySalesRate;
    public final RegularityClass demandClass;
    public final double estimatedOrderCost;
    public final double estimatedWholesaleCost;
    public final int forecastDemandQty;
    /**
     * Boxed so it can be null; equals compares it through Intrinsics.areEqual, and hashCode counts
     * null as 0.
     */
    public final Integer currentStockQty;
    public final boolean isCustomCostPrice;
    public final boolean isManualOrderQty;
    public final boolean isSafetyStockAdded;
    public final long productId;
    public final String rawFiscalName;
    public final int recommendedOrderQty;
    public final double unitPrice;
    public final double unitWholesalePrice;

    /**
     * Only rawFiscalName passes through Intrinsics.checkNotNullParameter; categoryName, demandClass
     * and currentStockQty are stored without that call.
     */
    public PurchaseOrderItem(long productId, String rawFiscalName, String categoryName, double dailySalesRate, int recommendedOrderQty, double unitPrice, double estimatedOrderCost, RegularityClass demandClass, double cvPercent, boolean isSafetyStockAdded, double estimatedWholesaleCost, int forecastDemandQty, Integer currentStockQty, double unitWholesalePrice, boolean isCustomCostPrice, boolean isManualOrderQty, int categoryMarginPercent) {
        Intrinsics.checkNotNullParameter(rawFiscalName, "rawFiscalName");
        this.productId = productId;
        this.rawFiscalName = rawFiscalName;
        this.categoryName = categoryName;
        this.dailySalesRate = dailySalesRate;
        this.recommendedOrderQty = recommendedOrderQty;
        this.unitPrice = unitPrice;
        this.estimatedOrderCost = estimatedOrderCost;
        this.demandClass = demandClass;
        this.cvPercent = cvPercent;
        this.isSafetyStockAdded = isSafetyStockAdded;
        this.estimatedWholesaleCost = estimatedWholesaleCost;
        this.forecastDemandQty = forecastDemandQty;
        this.currentStockQty = currentStockQty;
        this.unitWholesalePrice = unitWholesalePrice;
        this.isCustomCostPrice = isCustomCostPrice;
        this.isManualOrderQty = isManualOrderQty;
        this.categoryMarginPercent = categoryMarginPercent;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseOrderItem)) {
            return false;
        }
        PurchaseOrderItem purchaseOrderItem = (PurchaseOrderItem) obj;
        // Fields are compared in constructor order, and the first difference returns false.
        long otherProductId = purchaseOrderItem.productId;
        if (this.productId != otherProductId) {
            return false;
        }
        // String fields and the boxed stock go through Intrinsics.areEqual, while primitives use == or
        // Double.compare.
        if (!Intrinsics.areEqual(this.rawFiscalName, purchaseOrderItem.rawFiscalName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryName, purchaseOrderItem.categoryName)) {
            return false;
        }
        // Doubles use Double.compare, so NaN equals NaN, but 0.0 and -0.0 differ; two items that
        // differ only in the sign of a zero are therefore unequal.
        if (Double.compare(this.dailySalesRate, purchaseOrderItem.dailySalesRate) != 0) {
            return false;
        }
        if (this.recommendedOrderQty != purchaseOrderItem.recommendedOrderQty) {
            return false;
        }
        if (Double.compare(this.unitPrice, purchaseOrderItem.unitPrice) != 0) {
            return false;
        }
        if (Double.compare(this.estimatedOrderCost, purchaseOrderItem.estimatedOrderCost) != 0) {
            return false;
        }
        // demandClass is compared by identity.
        if (this.demandClass != purchaseOrderItem.demandClass) {
            return false;
        }
        if (Double.compare(this.cvPercent, purchaseOrderItem.cvPercent) != 0) {
            return false;
        }
        if (this.isSafetyStockAdded != purchaseOrderItem.isSafetyStockAdded) {
            return false;
        }
        if (Double.compare(this.estimatedWholesaleCost, purchaseOrderItem.estimatedWholesaleCost) != 0) {
            return false;
        }
        if (this.forecastDemandQty != purchaseOrderItem.forecastDemandQty) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentStockQty, purchaseOrderItem.currentStockQty)) {
            return false;
        }
        if (Double.compare(this.unitWholesalePrice, purchaseOrderItem.unitWholesalePrice) != 0) {
            return false;
        }
        if (this.isCustomCostPrice != purchaseOrderItem.isCustomCostPrice) {
            return false;
        }
        if (this.isManualOrderQty != purchaseOrderItem.isManualOrderQty) {
            return false;
        }
        return this.categoryMarginPercent == purchaseOrderItem.categoryMarginPercent;
    }

    public final int hashCode() {
        // Each step computes hash * 31 + fieldHash; with productId 5, the chain starts at 5 * 31 =
        // 155 before rawFiscalName is folded in.
        int nameHash = Hashing.hashString(Hashing.hashString(Long.hashCode(this.productId) * 31, 31, this.rawFiscalName), 31, this.categoryName);
        int rateHash = Hashing.hashDouble(this.dailySalesRate, nameHash, 31);
        // Ints go through Hashing.hashInt and booleans through
        // Hashing.hashBoolean, with the same multiplier of 31, so each field's weight
        // depends on its position.
        int qtyHash = Hashing.hashInt(this.recommendedOrderQty, rateHash, 31);
        int priceHash = Hashing.hashDouble(this.unitPrice, qtyHash, 31);
        int costHash = Hashing.hashDouble(this.estimatedOrderCost, priceHash, 31);
        // A null demandClass adds 0.
        int classHash = ((this.demandClass == null ? 0 : this.demandClass.hashCode()) + costHash) * 31;
        int safetyHash = Hashing.hashBoolean(Hashing.hashDouble(this.cvPercent, classHash, 31), 31, this.isSafetyStockAdded);
        int wholesaleHash = Hashing.hashDouble(this.estimatedWholesaleCost, safetyHash, 31);
        int forecastHash = Hashing.hashInt(this.forecastDemandQty, wholesaleHash, 31);
        Integer stock = this.currentStockQty;
        // A null currentStockQty adds 0, the same as a stock of 0, so two such items can share a
        // hash while equals still tells them apart.
        int stockHash = (forecastHash + (stock == null ? 0 : stock.hashCode())) * 31;
        int flagsHash = Hashing.hashBoolean(Hashing.hashBoolean(Hashing.hashDouble(this.unitWholesalePrice, stockHash, 31), 31, this.isCustomCostPrice), 31, this.isManualOrderQty);
        // categoryMarginPercent is added last, with no further multiplication by 31.
        return Integer.hashCode(this.categoryMarginPercent) + flagsHash;
    }

    public final String toString() {
        // The output lists every field as name=value in constructor order; a null categoryName or
        // currentStockQty prints as null.
        StringBuilder sb = new StringBuilder("PurchaseOrderItem(productId=");
        sb.append(this.productId);
        sb.append(", rawFiscalName=");
        sb.append(this.rawFiscalName);
        sb.append(", categoryName=");
        sb.append(this.categoryName);
        sb.append(", dailySalesRate=");
        sb.append(this.dailySalesRate);
        sb.append(", recommendedOrderQty=");
        sb.append(this.recommendedOrderQty);
        sb.append(", unitPrice=");
        sb.append(this.unitPrice);
        sb.append(", estimatedOrderCost=");
        sb.append(this.estimatedOrderCost);
        sb.append(", demandClass=");
        sb.append(this.demandClass);
        sb.append(", cvPercent=");
        sb.append(this.cvPercent);
        sb.append(", isSafetyStockAdded=");
        sb.append(this.isSafetyStockAdded);
        sb.append(", estimatedWholesaleCost=");
        sb.append(this.estimatedWholesaleCost);
        sb.append(", forecastDemandQty=");
        sb.append(this.forecastDemandQty);
        sb.append(", currentStockQty=");
        sb.append(this.currentStockQty);
        sb.append(", unitWholesalePrice=");
        sb.append(this.unitWholesalePrice);
        sb.append(", isCustomCostPrice=");
        sb.append(this.isCustomCostPrice);
        sb.append(", isManualOrderQty=");
        sb.append(this.isManualOrderQty);
        sb.append(", categoryMarginPercent=");
        return Hashing.appendLast(sb, this.categoryMarginPercent, ")");
    }
}
