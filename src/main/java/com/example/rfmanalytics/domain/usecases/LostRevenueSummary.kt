/*
 * Immutable aggregate of lost revenue: totals and averages, the at-risk customer records, and
 * losses keyed by category name.
 */
package com.example.rfmanalytics.domain.usecases

data class LostRevenueSummary(
    val totalLostRevenueAmount: Double,
    val riskCustomersCount: Int,
    val averageLossPerCustomer: Double,
    val riskCustomers: List<CustomerLostRevenueInfo>,
    val categoryLossBreakdown: Map<String, Double>
)
