package app.core

/** One receipt line read from a file by ReceiptImporter. */
data class ReceiptItem(
    val receiptNumber: String,
    val date: String,
    val customerCode: String,
    val productName: String,
    val quantity: Double,
    val price: Double
)
