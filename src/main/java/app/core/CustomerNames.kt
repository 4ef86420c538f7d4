package app.core

/** Display names of customers made from the customer code of a receipt. */
object CustomerNames {
    /** A code with letters is a name and is kept; a card number or phone becomes "Покупатель #<code>". */
    @JvmStatic
    fun displayName(code: String, id: Long): String {
        val trimmed = code.trim()
        return if (trimmed.any { it.isLetter() }) trimmed else "Покупатель #" + trimmed.ifEmpty { id.toString() }
    }
}
