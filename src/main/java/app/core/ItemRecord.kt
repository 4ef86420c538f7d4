package app.core

/**
 * One receipt item as the receipts list and the categorisation review show it (StoreAnalysisJob
 * builds them): the product line, its category and confidence with the confidence colour (ARGB),
 * the receipt's day, the customer and the import source.
 */
data class ItemRecord(
    @JvmField val id: Long,
    @JvmField val rawItemName: String,
    @JvmField val quantity: Double,
    @JvmField val unitPrice: Double,
    @JvmField val categoryId: Long?,
    @JvmField val categoryName: String?,
    @JvmField val confidence: Double,
    @JvmField val confidenceColor: Long,
    @JvmField val transactionId: Long,
    @JvmField val epochDay: Long,
    @JvmField val customerId: Long,
    @JvmField val customerName: String,
    @JvmField val source: String,
)
