/*
 * Immutable record of a stress test run: added item count, millisecond timings per phase, and
 * classifier quality metrics.
 */
package com.example.rfmanalytics.domain.analytics

data class StressTestResult(
    val addedItemsCount: Int,
    val batchInsertAndCategorizeTimeMs: Long,
    val recalculationTimeMs: Long,
    val totalStressTestTimeMs: Long,
    val qualityMetrics: ClassifierQualityMetrics
)
