/*
 * Holds one purchase row of customer, product, raw fiscal name, an epoch-day timestamp, and a
 * category that may be null.
 */
package com.example.rfmanalytics.domain.analytics

data class CustomerProductPurchaseRecord(
    val customerId: Long,
    val productId: Long,
    val rawFiscalName: String,
    val categoryId: Long?,
    val timestampEpochDay: Long
)
