package app.core

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * After a passed connection check, loads the new receipts of that integration (kind 0 aQsi,
 * 1 Эвотор, 2 Контур.Маркет, 3 ОФД / АТОЛ) with the token stored in sync_prefs.
 */
class CheckResultHandler(
    val vm: IntegrationsViewModel,
    val context: Context,
    completion: Continuation<*>?,
    val kind: Int
) : suspend () -> SyncResult {
    override suspend fun invoke(): SyncResult = withContext(Dispatchers.IO) {
        when (kind) {
            0 -> vm.aqsiApiSource.syncReceipts(context)
            1 -> vm.evotorApiSource.syncReceipts(context)
            2 -> vm.konturMarketApiSource.syncReceipts(context)
            else -> vm.ofdApiSource.syncReceipts(context)
        }
    }
}
