package app.core

/**
 * Partial import of the Free version: receipts of totalReceipts new ones were stored, the rest
 * were left out by the 3 000-receipt limit.
 */
data class FreeChequeSource(override val receipts: Int, val totalReceipts: Int, val customers: Int, val products: Int) : ImportResult
