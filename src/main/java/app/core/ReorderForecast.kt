package app.core

/**
 * Purchase plan for a horizon: orders grouped by category, dead stock with its frozen capital,
 * and the totals.
 */
data class ReorderForecast(
    val horizonDays: Int,
    val totalOrderCostTenge: Double,
    val totalOrderItemsQuantity: Int,
    val purchaseOrdersByCategory: Map<String, List<PurchaseOrderItem>>,
    val deadStocks: List<DeadStockItem>,
    val totalFrozenCapitalTenge: Double,
    val frozenCapitalSharePercent: Double,
    val totalWholesaleOrderCostTenge: Double,
    val skippedServicesCount: Int,
    val introducedByAuditorCount: Int
)
