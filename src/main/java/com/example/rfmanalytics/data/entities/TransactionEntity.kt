package com.example.rfmanalytics.data.entities

/**
 * One receipt in the transactions table. customerId is -1 for an anonymous buyer; sourceFormat
 * holds the receipt's fiscal signature or the import source.
 */
data class TransactionEntity(
    val id: Long = 0,
    val customerId: Long,
    val timestampEpochDay: Long,
    val totalAmount: Double,
    val discountAmount: Double = 0.0,
    val sourceFormat: String
)
