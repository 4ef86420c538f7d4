/*
 * Runs as a suspending block that takes a CoroutineScope and returns a MainUiState built from two
 * inputs: the precomputed ComputedAnalytics and the FilterState with its interactive and async
 * parts. Only the receipts list and the doubtful-item list are computed here. The rest are passed
 * through unchanged, plus one literal false. Arguments are positional, so any change to
 * MainUiState's constructor needs this list reordered to match.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

/**
 * Builds the main screen's state from the dashboard analysis and the screen's own state: the
 * receipt items filtered by category and query (the item's name or its customer's) and sorted as chosen, and the doubtful items inside
 * the confidence range.
 */
class WorkBlock(private val filter: FilterState, private val analytics: ComputedAnalytics) : suspend (CoroutineScope) -> MainUiState {
    override suspend fun invoke(scope: CoroutineScope): MainUiState {
        val interactive = filter.interactive
        // The query is normalised once, so "  Молоко " becomes "молоко". A blank query becomes
        // empty and lets every item through.
        val query = interactive.receiptsQuery.trim().lowercase()
        // A null filterCatId keeps all categories. The query is a case-insensitive substring test
        // against both the item name and the customer name.
        val shown = analytics.defaultSortedDisplayItems.map { it as ItemRecord }.filter {
            (filter.filterCatId == null || it.categoryId == filter.filterCatId) &&
                (query.isEmpty() || it.rawItemName.lowercase().contains(query) || it.customerName.lowercase().contains(query))
        }
        // AMOUNT_DESC ranks by line total, so 2 × 80 = 160 comes before 1 × 120. The sorts are
        // stable, so equal keys keep the default display order.
        val items = when (interactive.receiptsSort) {
            ReceiptsSortOrder.DATE_DESC -> shown.sortedByDescending { it.epochDay }
            ReceiptsSortOrder.AMOUNT_DESC -> shown.sortedByDescending { it.quantity * it.unitPrice }
            ReceiptsSortOrder.NAME_ASC -> shown.sortedBy { it.rawItemName.lowercase() }
        }
        @Suppress("UNCHECKED_CAST")
        val range = filter.confRange as ClosedFloatingPointRange<Float>
        // Confidence is stored as 0..1 while the range is in percent. A confidence of 0.7 becomes
        // 70.0 and is kept for a range of 50..80, with both ends included.
        val uncertain = analytics.distinctUncertainCandidates.map { it as ItemRecord }.filter {
            (it.confidence * 100.0).toFloat() in range
        }
        val async = filter.asyncState
        // The range is passed on as its two ends, range.start and range.endInclusive.
        return MainUiState(
            filter.tab, analytics.businessType, analytics.totalCustomersText, analytics.totalRevenueText, analytics.totalReceiptsCount,
            analytics.regularRevenueSharePercent, analytics.avgCategorizationAccuracyPercent, analytics.segments, analytics.matrixCounts,
            analytics.categories, filter.filterCatId, items, async.isImporting, filter.snackbar, range.start, range.endInclusive, uncertain,
            analytics.r1Count, analytics.r2Count, analytics.r3Count, analytics.purchasePatterns, analytics.storeR1Count,
            analytics.storeR2Count, analytics.storeR3Count, analytics.storeProductPatterns, analytics.categoryLiftAssociations,
            async.benchmarkResult as com.example.rfmanalytics.domain.analytics.BenchmarkResult?, async.isBenchmarking,
            async.stressTestResult as com.example.rfmanalytics.domain.analytics.StressTestResult?, async.isStressTesting, false,
            filter.showOnboarding, filter.isDarkTheme, filter.isPro, filter.partialImport, analytics.totalRevenueAmount,
            analytics.cardRevenueAmount, analytics.anonymousRevenueAmount, analytics.anonymousReceiptsCount, analytics.cardReceiptsCount,
            analytics.identifiedCustomersCount, analytics.analysisPeriodText, analytics.referenceEpochDay, analytics.totalItemsCount,
            analytics.categorizedItemsCount, analytics.manuallyVerifiedItemsCount, analytics.anonymousTopProducts,
            analytics.anonymousCategoryBreakdown, analytics.allRfmCustomers, interactive.lastAutoCategorized, interactive.receiptsQuery,
            interactive.receiptsSort, interactive.cyclesMode, interactive.cyclesQuery, interactive.regularityFilter,
        )
    }
}
