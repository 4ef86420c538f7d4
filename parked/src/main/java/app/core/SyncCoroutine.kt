/*
 * Runs one sync pass. Each receipt source imports new receipts on the IO dispatcher, the AI rules
 * are then synced and the receipt total is refreshed, and a single status text is finally written
 * to model.errorMessage. Per-source results are added up into the new-receipt count, and their
 * messages are collected only from sources that count as configured and were not skipped. Any
 * failure other than cancellation replaces the status with a generic error.
 */
package app.core

import android.content.Context
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pulls new receipts from every configured source, refreshes the AI rules and
 * reports the outcome in [SyncViewModel.errorMessage].
 */
internal suspend fun runSync(model: SyncViewModel, appContext: Context) {
    try {
        // Sources run one after another, not in parallel. An exception from any of them skips the
        // remaining sources and ends in the generic catch below.
        val newFromDirectory = withContext(Dispatchers.IO) { model.autoFolderSource.importNew(appContext) }
        val newFromMoySklad = withContext(Dispatchers.IO) { model.moySkladApiSource.importNew(appContext) }
        val newFromEvotor = withContext(Dispatchers.IO) { model.evotorApiSource.importNew(appContext) }
        val newFromKontur = withContext(Dispatchers.IO) { model.konturMarketApiSource.importNew(appContext) }
        val newFromAqsi = withContext(Dispatchers.IO) { model.aqsiApiSource.importNew(appContext) }
        val newFromOfd = withContext(Dispatchers.IO) { model.ofdApiSource.importNew(appContext) }

        // The folder's rules file is synced first; its result supplies the added and updated rule
        // counts used below.
        val aiRulesResult = model.aiRulesSyncManager.sync(appContext)
        model.trainedRulesCount.value = model.aiRulesSyncManager.countTrainedRules()
        model.receiptTotal.value = model.receiptCounter.count(appContext)

        // For example, if the folder result counts 3 and Evotor counts 2 while the rest count 0,
        // then actualNew is 5.
        val actualNew = newFromDirectory.count() + newFromMoySklad.count() + newFromEvotor.count() +
            newFromKontur.count() + newFromAqsi.count() + newFromOfd.count()
        // A null aiRulesResult counts as zero for both added and updated rules.
        val updatedRules = (aiRulesResult?.addedRules() ?: 0) + (aiRulesResult?.updatedRules() ?: 0)

        // Only configured sources whose result was not skipped report their message
        val conflicts = listOf(
            (model.syncState.value.folderUri != null) to newFromDirectory,
            model.moySkladToken.value.isNotBlank() to newFromMoySklad,
            model.evotorToken.value.isNotBlank() to newFromEvotor,
            model.konturToken.value.isNotBlank() to newFromKontur,
            model.aqsiToken.value.isNotBlank() to newFromAqsi,
            model.ofdToken.value.isNotBlank() to newFromOfd
        ).mapNotNull { (configured, result) ->
            if (!configured || result.isSkipped()) null else result.errorMessage()
        }
        val proxySettings = conflicts.isNotEmpty()

        // Any collected source message takes priority over success: new receipts still trigger the
        // notification, but the status lists the messages joined by "; ".
        if (proxySettings) {
            if (actualNew > 0) {
                DatabaseFileHelper.notifyCount(appContext, actualNew)
            }
            model.errorMessage.value = "Синхронизация не завершена: ${conflicts.joinToString("; ")}"
        } else if (actualNew > 0) {
            DatabaseFileHelper.notifyCount(appContext, actualNew)
            val updateAllSort = "Синхронизация завершена: загружено $actualNew новых чеков"
            model.errorMessage.value = updateAllSort + if (updatedRules > 0) ", обновлено правил ИИ: $updatedRules" else ""
        } else if (updatedRules > 0) {
            model.errorMessage.value = "Синхронизация завершена: обновлено $updatedRules правил ИИ"
        } else {
            model.errorMessage.value = "Синхронизация завершена: новых чеков не найдено"
        }
    } catch (e: CancellationException) {
        // Cancellation must propagate
        throw e
    } catch (e: Exception) {
        model.errorMessage.value = "Не удалось завершить синхронизацию"
    } finally {
        // Runs after success, failure or cancellation, so this function always clears the running
        // flag on exit.
        model.isAutoSyncRunning.value = false
    }
}
