package app.core

/**
 * Outcome of one receipt sync or connection check: how many receipts were imported, the message
 * shown to the user, and whether the step succeeded.
 */
data class SyncResult(
    val count: Int,
    val message: String,
    val success: Boolean
)
