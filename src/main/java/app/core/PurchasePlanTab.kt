package app.core

/** The purchase-plan screen's two parts: the orders to place and the dead stock. */
enum class PurchasePlanTab {
    PLAN,
    DEAD_STOCK,
}
