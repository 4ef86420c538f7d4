package app.core

import java.math.BigDecimal

/**
 * One line of a receipt read from a cash-register or fiscal-data API: product name, quantity and
 * the line amount in roubles.
 */
data class ReceiptLine(
    @JvmField val name: String,
    @JvmField val quantity: BigDecimal,
    @JvmField val amount: BigDecimal
)
