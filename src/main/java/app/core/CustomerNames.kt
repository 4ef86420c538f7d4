package app.core

import java.util.Locale

/**
 * Names of card customers: the stored name, or "Покупатель #<id>" when it is blank; the short
 * "#<id>" label; and the lower-case key the customer list is searched and sorted by.
 */
object CustomerNames {
    @JvmStatic
    fun formatName(name: String, customerId: Long): String = name.trim().ifBlank { "Покупатель #$customerId" }

    @JvmStatic
    fun displayLabel(displayName: String, customerId: Long): String = "#$customerId"

    @JvmStatic
    fun sortKey(displayName: String, customerId: Long): String = displayName.lowercase(Locale.ROOT)
}
