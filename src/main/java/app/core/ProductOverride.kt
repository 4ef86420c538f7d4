package app.core

/**
 * Per-item overrides of the purchase plan, kept by fiscal name: stock on hand, wholesale unit
 * cost, order quantity and status; null means "computed".
 */
data class ProductOverride(
    val fiscalName: String,
    val stock: Int?,
    val cost: Double?,
    val order: Int?,
    val status: StockStatus
)
