package app.core

/**
 * Manual status of a product in the purchase plan: automatic, forced into the plan, forced into
 * dead stock, or hidden (out of stock, ignored).
 */
enum class StockStatus {
    AUTO,
    FORCE_PURCHASE_PLAN,
    FORCE_DEAD_STOCK,
    OUT_OF_STOCK_IGNORED
}
