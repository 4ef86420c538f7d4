package app.core

/**
 * Names of card customers: the stored name, or "Покупатель #<id>" when it is blank; the short code
 * (last four digits of the name, else the id); and the card id (the digits of the name, else the
 * id).
 */
object CustomerNames {
    @JvmStatic
    fun formatName(name: String, customerId: Long): String = name.trim().ifBlank { "Покупатель #$customerId" }

    @JvmStatic
    fun displayLabel(name: String, customerId: Long): String {
        val digits = name.filter { it.isDigit() }
        return if (digits.length >= 4) digits.takeLast(4) else customerId.toString()
    }

    @JvmStatic
    fun sortKey(name: String, customerId: Long): String = name.filter { it.isDigit() }.ifEmpty { customerId.toString() }
}
