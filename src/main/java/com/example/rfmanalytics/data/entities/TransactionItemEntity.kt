package com.example.rfmanalytics.data.entities

/**
 * One receipt line in the transaction_items table. assignedCategoryId is null while the line has
 * no category; confidenceScore is below 1.0 for an automatic guess.
 */
data class TransactionItemEntity(
    val id: Long = 0,
    val transactionId: Long,
    val productId: Long,
    val rawItemName: String,
    val quantity: Double,
    val unitPrice: Double,
    val assignedCategoryId: Long? = null,
    val confidenceScore: Double = 0.0
)
