package app.core

/**
 * Outcome of a receipts import (TransactionCategorizer.importSales): every new receipt stored
 * (ImportSuccess) or only part of them because of the Free limit (FreeChequeSource).
 */
sealed interface ImportResult {
    val receipts: Int
}
