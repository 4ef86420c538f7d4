/*
 * Immutable per-customer record of lost-revenue figures, with segment, purchase interval
 * statistics and top category. The last four fields have defaults, so callers may omit them.
 */
package com.example.rfmanalytics.domain.usecases

data class CustomerLostRevenueInfo(
    val customerId: Long,
    val customerName: String,
    val rfmSegment: String,
    val lastPurchaseDays: Int,
    val meanIntervalDays: Double,
    val zScore: Double,
    val averageTicket: Double,
    val overdueCycles: Int,
    val lostRevenueAmount: Double,
    val topCategoryName: String,
    val overdueDays: Int = 0,
    val shortCode: String = "",
    val externalCardId: String = "",
    val visitCount: Int = 0
)
