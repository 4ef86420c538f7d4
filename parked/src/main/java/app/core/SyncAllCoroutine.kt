package app.core

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SyncAllCoroutine(vm: IntegrationsViewModel, context: Context) {
    // Cleared in finally, so the flag drops even when a source throws.
    vm.isBackupRunning.value = true
    try {
        // Sources run one after another; an exception in any of them skips the remaining sources
        // and the rules sync, and the catch reports it.
        val autoRes = withContext(Dispatchers.IO) { AutoImportScanCoroutine(context, vm.autoFolderSource) }
        val msRes = withContext(Dispatchers.IO) { MoySkladSyncCoroutine(context, vm.moySkladApiSource) }
        val evotorRes = withContext(Dispatchers.IO) { EvotorReceiptSync(context, vm.evotorApiSource) }
        val konturRes = withContext(Dispatchers.IO) { KonturChequeImporter(context, vm.konturMarketApiSource) }
        val aqsiRes = withContext(Dispatchers.IO) { ReceiptImportJob(context, vm.aqsiApiSource) }
        val ofdRes = withContext(Dispatchers.IO) { OfdReceiptImporter(context, vm.ofdApiSource) }

        val aiStats = vm.aiRulesSyncManager.syncRules(context)
        vm.trainedRulesCount.value = vm.aiRulesSyncManager.countTrainedRules()
        vm.lastSyncTime.value = BackupWriter.readLastSyncTime(context)

        val totalNew = autoRes.newReceipts + msRes.newReceipts + evotorRes.newReceipts + konturRes.newReceipts + aqsiRes.newReceipts + ofdRes.newReceipts
        // A null aiStats counts as zero added and zero updated rules.
        val rulesNew = (aiStats?.addedRules ?: 0) + (aiStats?.updatedRules ?: 0)
        val totalSync = rulesNew

        // pendingError also carries the success summary; the notification fires only when new
        // receipts arrived.
        vm.pendingError.value = if (totalNew > 0) {
            SyncNotifier.notifyNewReceipts(context, totalNew)
            "Синхронизация завершена: загружено $totalNew новых чеков" + (if (totalSync > 0) ", обновлено правил ИИ: $totalSync" else "")
        } else if (totalSync > 0) {
            "Синхронизация завершена: обновлено $totalSync правил ИИ"
        } else {
            "Синхронизация завершена: новых чеков не найдено"
        }
    } catch (e: Exception) {
        vm.pendingError.value = "Ошибка синхронизации: ${e.localizedMessage}"
    } finally {
        vm.isBackupRunning.value = false
    }
}
