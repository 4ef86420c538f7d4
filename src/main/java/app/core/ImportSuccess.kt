package app.core

/** Receipts stored from an import, with the customers and products created for them. */
data class ImportSuccess(override val receipts: Int, val customers: Int, val products: Int) : ImportResult
