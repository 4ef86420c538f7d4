/*
 * Bundles three millisecond timings with counts of processed transactions and items as plain data.
 */
package com.example.rfmanalytics.domain.analytics

data class BenchmarkResult(
    val categorizationTimeMs: Long,
    val analyticsTimeMs: Long,
    val totalTimeMs: Long,
    val processedTransactionsCount: Int,
    val processedItemsCount: Int
)
