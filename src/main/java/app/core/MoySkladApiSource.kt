package app.core

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * МойСклад source: retail demands are imported by syncMoySkladSales, the token is checked by
 * TokenValidationCall.
 */
class MoySkladApiSource(
    val analyticsRepository: TransactionCategorizer,
    val syncedBatchDao: SyncedBatchDao
) {
    val source = ReceiptSource.MOYSKLAD_API

    suspend fun syncReceipts(context: Context): SyncResult = coroutineScope { syncMoySkladSales(context, this@MoySkladApiSource) }

    suspend fun testConnection(token: String): SyncResult = withContext(Dispatchers.IO, TokenValidationCall(token, null))
}
