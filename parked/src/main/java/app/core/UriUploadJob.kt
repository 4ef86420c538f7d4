package app.core

import android.net.Uri

/**
 * Передаёт выбранный URI обработчику для импорта.
 */
suspend fun TransactionQueue.uploadUri(uri: Uri) {
    // Suspends until importFromUri finishes; exceptions reach the caller.
    uriImporter.importFromUri(uri)
}
