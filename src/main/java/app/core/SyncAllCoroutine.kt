/*
 * Runs a full sync for the integrations view model. Six receipt sources are read in turn on the IO
 * dispatcher, then AI rules are synced. The combined counts choose the summary text written to
 * pendingError. isBackupRunning is true for the whole run and is cleared in finally.
 */
package app.core

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncAllCoroutine(val vm: IntegrationsViewModel, val context: Context, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
override suspend fun invoke(scope: CoroutineScope) {
    vm.isBackupRunning.value = true
    try {
        // Each withContext suspends until its source finishes, so the sources run in sequence; a
        // throw from any of them skips the rest.
        val autoRes = withContext(Dispatchers.IO) { autoImportScan(context, vm.autoFolderSource) }
        val msRes = withContext(Dispatchers.IO) { syncMoySkladSales(context, vm.moySkladApiSource) }
        val evotorRes = withContext(Dispatchers.IO) { EvotorReceiptSync(context, vm.evotorApiSource)() }
        val konturRes = withContext(Dispatchers.IO) { KonturChequeImporter(context, vm.konturMarketApiSource).run() }
        val aqsiRes = withContext(Dispatchers.IO) { vm.aqsiApiSource.importReceipts(context) }
        val ofdRes = withContext(Dispatchers.IO) { vm.ofdApiSource.syncReceipts(context) }

        // Runs on the caller's dispatcher; a null aiStats counts as zero rules below.
        val aiStats = vm.aiRulesSyncManager.sync(context)
        vm.trainedRulesCount.value = vm.aiRulesSyncManager.countTrainedRules()
        vm.lastSyncTime.value = BackupWriter.lastBackupTime(context)

        val totalNew = autoRes.count + msRes.count + evotorRes.count + konturRes.count + aqsiRes.count + ofdRes.count
        val rulesNew = (aiStats?.importedCount ?: 0) + (aiStats?.updatedCount ?: 0)
        val totalSync = rulesNew

        // 4 receipts and 2 rules give the receipt text with a rules suffix; 0 receipts and 2 rules
        // give the rules-only text. A notification is sent only when totalNew is above zero.
        vm.pendingError.value = if (totalNew > 0) {
            SyncNotifier.notifyNewReceipts(context, totalNew)
            "Синхронизация завершена: загружено $totalNew новых чеков" + (if (totalSync > 0) ", обновлено правил ИИ: $totalSync" else "")
        } else if (totalSync > 0) {
            "Синхронизация завершена: обновлено $totalSync правил ИИ"
        } else {
            "Синхронизация завершена: новых чеков не найдено"
        }
    } catch (e: CancellationException) {
        // Rethrown so cancellation propagates instead of being reported as a sync error.
        throw e
    } catch (e: Exception) {
        vm.pendingError.value = "Ошибка синхронизации: ${e.localizedMessage}"
    } finally {
        // Cleared on success, failure and cancellation alike.
        vm.isBackupRunning.value = false
    }
}
}
