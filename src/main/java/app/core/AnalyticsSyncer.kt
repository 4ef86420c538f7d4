package app.core

import android.content.Context

/**
 * Folder source of the integrations screen: receipts files dropped into the chosen SAF folder are
 * imported through the analytics repository, and each imported file is recorded as a synced batch.
 */
class AnalyticsSyncer(
    val analyticsRepository: TransactionCategorizer,
    val syncedBatchDao: SyncedBatchDao
) {
    val folderType = ReceiptSource.LOCAL_FOLDER

    suspend fun syncReceipts(context: Context): SyncResult = autoImportScan(context, this)
}
