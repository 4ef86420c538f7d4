package com.example.rfmanalytics.domain.analytics

/**
 * Purchase pattern of one customer for one product.
 */
data class PurchasePattern(
    val customerId: Long,
    val productId: Long,
    val rawFiscalName: String,
    val categoryId: Long?,
    val purchaseCount: Int,
    val meanIntervalDays: Double,
    val stdDevDays: Double,
    val variationCoefficientCv: Double,
    val regularityClass: RegularityClass,
    val lastPurchaseEpochDay: Long,
    val nextExpectedEpochDay: Long,
    val zScore: Double,
    val riskStatus: PurchaseRiskStatus,
    val customerName: String = "",
    // ── Fiscal Noise flag ─────────────────────────────────────────────────
    val isInsufficientData: Boolean = false,
    // ── Cycle Breakage flag ───────────────────────────────────────────────
    val isCycleBroken: Boolean = false,
    val daysSinceLastPurchase: Long = 0L,
    // ── Delayed Downgrade flag ────────────────────────────────────────────
    val isDelayedDowngrade: Boolean = false
)
