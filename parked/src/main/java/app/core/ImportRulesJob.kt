/*
 * Imports an AI rules file from uri and updates SyncViewModel state. _isImporting is true for the
 * whole run. On success, the result message and the manager's current sync retry count are
 * published. On failure, the exception text becomes the message.
 */
package app.core

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Импорт базы правил ИИ из [uri]. После импорта в модель записывается
 * сообщение результата и обновлённое значение счётчика синхронизации.
 */
internal class ImportRulesJob(
    private val viewModel: SyncViewModel,
    private val context: Context,
    private val uri: Uri,
) {
    suspend fun run() {
        val msgState = viewModel._errorMessage
        val importingState = viewModel._isImporting
        val retryState = viewModel._syncRetryCount
        // Set before try, so finally always resets it, even after an exception.
        importingState.value = true
        try {
            val result =
                withContext(Dispatchers.IO) {
                    // The file read and rule import run on the IO dispatcher.
                    importAiRulesFile(context, uri, viewModel.aiRulesSyncManager)
                }
            msgState.value = result.message
            // The retry count is read only after a successful import, so it reflects the state
            // after the import.
            retryState.value = viewModel.aiRulesSyncManager.currentSyncRetryCount()
        } catch (e: Exception) {
            msgState.value = "Ошибка импорта правил ИИ: ${e.localizedMessage}"
        } finally {
            importingState.value = false
        }
    }
}
