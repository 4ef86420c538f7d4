/*
 * Holds one snapshot of analysis results: KPI texts, counts, revenue amounts and the collections
 * behind them, set once through the constructor and exposed as public final fields. Nothing is
 * computed or validated here; the caller builds every value, and the collections are shared with
 * the caller rather than copied. equals compares every field in declaration order and returns at
 * the first mismatch. hashCode folds the same fields in the same order into one int, and toString
 * prints each field by name.
 */
package app.core;

import com.example.rfmanalytics.data.entities.BusinessType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Снимок всех результатов анализа.
 */
public final class ComputedAnalytics {
    /*
     * Основной бизнес-тип
     */
    public final BusinessType businessType;

    /*
     * KPI-строки
     */
    public final String totalCustomersText;
    public final String totalRevenueText;
    public final int totalReceiptsCount;
    public final double regularRevenueSharePercent;
    public final double avgCategorizationAccuracyPercent;
    /**
     * Declared as ArrayList rather than List, so only an ArrayList can be passed in. Both equals
     * and hashCode call this field's own methods, so a null here makes both throw
     * NullPointerException.
     */
    public final ArrayList segments;
    /**
     * equals calls matrixCounts.equals directly, so a null here in the receiving instance throws,
     * unlike categories on the next line.
     */
    public final List matrixCounts;
    public final List categories;
    /**
     * Map equality ignores entry order. Two snapshots whose maps hold the same entries, inserted
     * in different orders, still compare equal even though they iterate differently. Like
     * segments, it is hashed inline as (hash + result) * 31.
     */
    public final LinkedHashMap categoryMap;
    public final List allItems;
    public final List transactions;
    /**
     * Compared and hashed the same way as categoryMap: order-insensitive, and a null here in the
     * receiving instance makes equals and hashCode throw.
     */
    public final LinkedHashMap customerDisplayNames;
    public final int r1Count;
    public final int r2Count;
    public final int r3Count;
    public final List purchasePatterns;
    public final int storeR1Count;
    public final int storeR2Count;
    public final int storeR3Count;
    public final List storeProductPatterns;
    public final List categoryLiftAssociations;
    public final double totalRevenueAmount;
    public final double cardRevenueAmount;
    public final double anonymousRevenueAmount;
    public final int anonymousReceiptsCount;
    public final int cardReceiptsCount;
    public final int identifiedCustomersCount;
    public final String analysisPeriodText;
    /**
     * The only long field. equals compares it with != and hashCode folds it through hashLong
     * rather than hashInt.
     */
    public final long referenceEpochDay;

    /*
     * KPI: товарное разнообразие и прогресс категоризации
     */
    public final int totalItemsCount;
    public final int categorizedItemsCount;
    public final int manuallyVerifiedItemsCount;
    public final List anonymousTopProducts;
    public final List anonymousCategoryBreakdown;
    public final List allRfmCustomers;
    public final List defaultSortedDisplayItems;
    /**
     * The second ArrayList field. hashCode adds its hash as the final term.
     */
    public final ArrayList distinctUncertainCandidates;

    /**
     * Assigns each argument to the field of the same name and does nothing more: no null checks
     * and no copies. Later changes that the caller makes to the passed lists or maps show up in
     * this snapshot and in its equals and hashCode results. Parameters are positional and many
     * neighbours share a type, such as the three int counts in a row and the long runs of List.
     * Swapping two of them still compiles.
     */
    public ComputedAnalytics(BusinessType businessType, String totalCustomersText, String totalRevenueText,
            int totalReceiptsCount, double regularRevenueSharePercent, double avgCategorizationAccuracyPercent,
            ArrayList segments, List matrixCounts, List categories, LinkedHashMap categoryMap, List allItems,
            List transactions, LinkedHashMap customerDisplayNames, int r1Count, int r2Count, int r3Count,
            List purchasePatterns, int storeR1Count, int storeR2Count, int storeR3Count, List storeProductPatterns,
            List categoryLiftAssociations, double totalRevenueAmount, double cardRevenueAmount,
            double anonymousRevenueAmount, int anonymousReceiptsCount, int cardReceiptsCount,
            int identifiedCustomersCount, String analysisPeriodText, long referenceEpochDay, int totalItemsCount,
            int categorizedItemsCount, int manuallyVerifiedItemsCount, List anonymousTopProducts,
            List anonymousCategoryBreakdown, List allRfmCustomers, List defaultSortedDisplayItems,
            ArrayList distinctUncertainCandidates) {
        this.businessType = businessType;
        this.totalCustomersText = totalCustomersText;
        this.totalRevenueText = totalRevenueText;
        this.totalReceiptsCount = totalReceiptsCount;
        this.regularRevenueSharePercent = regularRevenueSharePercent;
        this.avgCategorizationAccuracyPercent = avgCategorizationAccuracyPercent;
        this.segments = segments;
        this.matrixCounts = matrixCounts;
        this.categories = categories;
        this.categoryMap = categoryMap;
        this.allItems = allItems;
        this.transactions = transactions;
        this.customerDisplayNames = customerDisplayNames;
        this.r1Count = r1Count;
        this.r2Count = r2Count;
        this.r3Count = r3Count;
        this.purchasePatterns = purchasePatterns;
        this.storeR1Count = storeR1Count;
        this.storeR2Count = storeR2Count;
        this.storeR3Count = storeR3Count;
        this.storeProductPatterns = storeProductPatterns;
        this.categoryLiftAssociations = categoryLiftAssociations;
        this.totalRevenueAmount = totalRevenueAmount;
        this.cardRevenueAmount = cardRevenueAmount;
        this.anonymousRevenueAmount = anonymousRevenueAmount;
        this.anonymousReceiptsCount = anonymousReceiptsCount;
        this.cardReceiptsCount = cardReceiptsCount;
        this.identifiedCustomersCount = identifiedCustomersCount;
        this.analysisPeriodText = analysisPeriodText;
        this.referenceEpochDay = referenceEpochDay;
        this.totalItemsCount = totalItemsCount;
        this.categorizedItemsCount = categorizedItemsCount;
        this.manuallyVerifiedItemsCount = manuallyVerifiedItemsCount;
        this.anonymousTopProducts = anonymousTopProducts;
        this.anonymousCategoryBreakdown = anonymousCategoryBreakdown;
        this.allRfmCustomers = allRfmCustomers;
        this.defaultSortedDisplayItems = defaultSortedDisplayItems;
        this.distinctUncertainCandidates = distinctUncertainCandidates;
    }

    /**
     * Value equality over every field. Each check returns false at the first difference, so the
     * large lists, for example allItems and transactions, are compared before the int counts
     * declared after them.
     */
    @Override
    public final boolean equals(Object other) {
        // The same reference returns true before any field is read.
        if (this == other) {
            return true;
        }
        // instanceof is false for null and for other types, so equals(null) returns false without
        // touching any field.
        if (!(other instanceof ComputedAnalytics)) {
            return false;
        }
        ComputedAnalytics that = (ComputedAnalytics) other;
        // businessType is compared by reference with !=, not with equals.
        if (businessType != that.businessType) {
            return false;
        }
        if (!Intrinsics.areEqual(totalCustomersText, that.totalCustomersText)) {
            return false;
        }
        if (!Intrinsics.areEqual(totalRevenueText, that.totalRevenueText)) {
            return false;
        }
        // The text, list and number fields that accept nulls go through Intrinsics.areEqual. The rest
        // call equals on the receiver and throw on null.
        if (totalReceiptsCount != that.totalReceiptsCount) {
            return false;
        }
        // Double.compare instead of == treats NaN as equal to NaN and 0.0 as unequal to -0.0. Two
        // snapshots that both hold NaN here compare equal, where == would report them different.
        if (Double.compare(regularRevenueSharePercent, that.regularRevenueSharePercent) != 0) {
            return false;
        }
        if (Double.compare(avgCategorizationAccuracyPercent, that.avgCategorizationAccuracyPercent) != 0) {
            return false;
        }
        // ArrayList.equals accepts any List with equal elements in the same order. The same
        // elements in a different order fail here.
        if (!segments.equals(that.segments)) {
            return false;
        }
        if (!matrixCounts.equals(that.matrixCounts)) {
            return false;
        }
        if (!Intrinsics.areEqual(categories, that.categories)) {
            return false;
        }
        if (!categoryMap.equals(that.categoryMap)) {
            return false;
        }
        if (!allItems.equals(that.allItems)) {
            return false;
        }
        if (!transactions.equals(that.transactions)) {
            return false;
        }
        if (!customerDisplayNames.equals(that.customerDisplayNames)) {
            return false;
        }
        if (r1Count != that.r1Count) {
            return false;
        }
        if (r2Count != that.r2Count) {
            return false;
        }
        if (r3Count != that.r3Count) {
            return false;
        }
        if (!Intrinsics.areEqual(purchasePatterns, that.purchasePatterns)) {
            return false;
        }
        if (storeR1Count != that.storeR1Count) {
            return false;
        }
        if (storeR2Count != that.storeR2Count) {
            return false;
        }
        if (storeR3Count != that.storeR3Count) {
            return false;
        }
        if (!Intrinsics.areEqual(storeProductPatterns, that.storeProductPatterns)) {
            return false;
        }
        if (!Intrinsics.areEqual(categoryLiftAssociations, that.categoryLiftAssociations)) {
            return false;
        }
        if (Double.compare(totalRevenueAmount, that.totalRevenueAmount) != 0) {
            return false;
        }
        if (Double.compare(cardRevenueAmount, that.cardRevenueAmount) != 0) {
            return false;
        }
        if (Double.compare(anonymousRevenueAmount, that.anonymousRevenueAmount) != 0) {
            return false;
        }
        if (anonymousReceiptsCount != that.anonymousReceiptsCount) {
            return false;
        }
        if (cardReceiptsCount != that.cardReceiptsCount) {
            return false;
        }
        if (identifiedCustomersCount != that.identifiedCustomersCount) {
            return false;
        }
        if (!Intrinsics.areEqual(analysisPeriodText, that.analysisPeriodText)) {
            return false;
        }
        // The long epoch-day value is compared exactly, with no tolerance.
        if (referenceEpochDay != that.referenceEpochDay) {
            return false;
        }
        if (totalItemsCount != that.totalItemsCount) {
            return false;
        }
        if (categorizedItemsCount != that.categorizedItemsCount) {
            return false;
        }
        if (manuallyVerifiedItemsCount != that.manuallyVerifiedItemsCount) {
            return false;
        }
        if (!anonymousTopProducts.equals(that.anonymousTopProducts)) {
            return false;
        }
        if (!anonymousCategoryBreakdown.equals(that.anonymousCategoryBreakdown)) {
            return false;
        }
        if (!allRfmCustomers.equals(that.allRfmCustomers)) {
            return false;
        }
        if (!defaultSortedDisplayItems.equals(that.defaultSortedDisplayItems)) {
            return false;
        }
        if (!distinctUncertainCandidates.equals(that.distinctUncertainCandidates)) {
            return false;
        }
        // Reached only when every field has matched.
        return true;
    }

    /**
     * Must stay in step with equals: a field added to one needs adding to the other, so that equal
     * snapshots give equal hashes when used as map keys or set members.
     */
    @Override
    public final int hashCode() {
        // Seeds the hash from businessType.hashCode() * 31 and then folds in the two text fields
        // through Hashing.hashString. businessType is dereferenced directly, so a null
        // businessType throws NullPointerException here.
        int result = Hashing.hashString(Hashing.hashString(businessType.hashCode() * 31, 31, totalCustomersText), 31,
                totalRevenueText);
        result = Hashing.hashInt(totalReceiptsCount, result, 31);
        result = Hashing.hashDouble(regularRevenueSharePercent, result, 31);
        result = Hashing.hashDouble(avgCategorizationAccuracyPercent, result, 31);
        // The ArrayList and LinkedHashMap fields fold inline as (hash + result) * 31, while the
        // List fields go through Hashing.hashList. With a running result of 10 and a segments hash
        // of 5, the next result is (5 + 10) * 31 = 465.
        result = (segments.hashCode() + result) * 31;
        result = Hashing.hashList(matrixCounts, result, 31);
        result = Hashing.hashList(categories, result, 31);
        result = (categoryMap.hashCode() + result) * 31;
        result = Hashing.hashList(allItems, result, 31);
        result = Hashing.hashList(transactions, result, 31);
        result = (customerDisplayNames.hashCode() + result) * 31;
        result = Hashing.hashInt(r1Count, result, 31);
        result = Hashing.hashInt(r2Count, result, 31);
        result = Hashing.hashInt(r3Count, result, 31);
        result = Hashing.hashList(purchasePatterns, result, 31);
        result = Hashing.hashInt(storeR1Count, result, 31);
        result = Hashing.hashInt(storeR2Count, result, 31);
        result = Hashing.hashInt(storeR3Count, result, 31);
        result = Hashing.hashList(storeProductPatterns, result, 31);
        result = Hashing.hashList(categoryLiftAssociations, result, 31);
        result = Hashing.hashDouble(totalRevenueAmount, result, 31);
        result = Hashing.hashDouble(cardRevenueAmount, result, 31);
        result = Hashing.hashDouble(anonymousRevenueAmount, result, 31);
        result = Hashing.hashInt(anonymousReceiptsCount, result, 31);
        result = Hashing.hashInt(cardReceiptsCount, result, 31);
        // The nested calls fold in identifiedCustomersCount, then analysisPeriodText, then
        // referenceEpochDay, which keeps declaration order.
        result = Hashing.hashLong(Hashing.hashString(Hashing.hashInt(identifiedCustomersCount, result, 31), 31,
                analysisPeriodText), 31, referenceEpochDay);
        result = Hashing.hashInt(totalItemsCount, result, 31);
        result = Hashing.hashInt(categorizedItemsCount, result, 31);
        result = Hashing.hashInt(manuallyVerifiedItemsCount, result, 31);
        result = Hashing.hashList(anonymousTopProducts, result, 31);
        result = Hashing.hashList(anonymousCategoryBreakdown, result, 31);
        result = Hashing.hashList(allRfmCustomers, result, 31);
        result = Hashing.hashList(defaultSortedDisplayItems, result, 31);
        // The last field's hash is added with no trailing multiply by 31. A running result of 465
        // and a hash of 7 return 472.
        return distinctUncertainCandidates.hashCode() + result;
    }

    /**
     * Prints every field as name=value in declaration order. Null fields print as "null" through
     * string concatenation, and the collections print through their own toString, so large lists
     * make this string long.
     */
    @Override
    public final String toString() {
        return "ComputedAnalytics(businessType=" + businessType + ", totalCustomersText=" + totalCustomersText
                + ", totalRevenueText=" + totalRevenueText
                + ", totalReceiptsCount=" + totalReceiptsCount + ", regularRevenueSharePercent=" + regularRevenueSharePercent
                + ", avgCategorizationAccuracyPercent=" + avgCategorizationAccuracyPercent + ", segments=" + segments
                + ", matrixCounts=" + matrixCounts
                + ", categories=" + categories + ", categoryMap=" + categoryMap + ", allItems=" + allItems
                + ", transactions=" + transactions
                + ", customerDisplayNames=" + customerDisplayNames + ", r1Count=" + r1Count + ", r2Count=" + r2Count
                + ", r3Count=" + r3Count
                + ", purchasePatterns=" + purchasePatterns + ", storeR1Count=" + storeR1Count + ", storeR2Count="
                + storeR2Count + ", storeR3Count=" + storeR3Count
                + ", storeProductPatterns=" + storeProductPatterns + ", categoryLiftAssociations="
                + categoryLiftAssociations + ", totalRevenueAmount=" + totalRevenueAmount
                + ", cardRevenueAmount=" + cardRevenueAmount + ", anonymousRevenueAmount=" + anonymousRevenueAmount
                + ", anonymousReceiptsCount=" + anonymousReceiptsCount
                + ", cardReceiptsCount=" + cardReceiptsCount + ", identifiedCustomersCount=" + identifiedCustomersCount
                + ", analysisPeriodText=" + analysisPeriodText
                + ", referenceEpochDay=" + referenceEpochDay + ", totalItemsCount=" + totalItemsCount
                + ", categorizedItemsCount=" + categorizedItemsCount
                + ", manuallyVerifiedItemsCount=" + manuallyVerifiedItemsCount + ", anonymousTopProducts="
                + anonymousTopProducts + ", anonymousCategoryBreakdown="
                + anonymousCategoryBreakdown + ", allRfmCustomers=" + allRfmCustomers + ", defaultSortedDisplayItems="
                + defaultSortedDisplayItems + ", distinctUncertainCandidates="
                + distinctUncertainCandidates + ")";
    }
}
