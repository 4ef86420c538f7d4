package com.example.rfmanalytics.domain.analytics

/**
 * Whether a purchase cycle is overdue past the business type's z-score threshold.
 */
enum class PurchaseRiskStatus {
    ON_SCHEDULE,
    OVERDUE_RISK
}
