package app.core

/** Sort order of the receipt items list; text is the chip label. */
enum class ReceiptsSortOrder(@JvmField val text: String) {
    DATE_DESC("Сначала новые"),
    AMOUNT_DESC("По сумме"),
    NAME_ASC("По названию"),
}
