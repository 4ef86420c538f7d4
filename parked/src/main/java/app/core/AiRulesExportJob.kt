/*
 * Exports the AI rules file and hands it to the user through exportToDownloadsAndShare, reporting
 * the outcome through SyncViewModel state. _isExporting is true for the whole run. _errorMessage
 * receives either a success text with the delivery result or the exception text. Every Exception
 * except cancellation is caught here, so run only rethrows cancellation to its caller.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Экспорт базы правил ИИ в файл и передача его пользователю.
 * Пока идёт экспорт, флаг экспорта в [SyncViewModel] установлен;
 * итог или ошибка попадают в сообщение модели.
 */
internal class AiRulesExportJob(
    private val viewModel: SyncViewModel,
    private val context: Context,
) {
    suspend fun run() {
        val msgState = viewModel._errorMessage
        val exportingState = viewModel._isExporting
        // The flag is set before try, so the finally block always resets it, on success or failure
        // alike.
        exportingState.value = true
        try {
            val file =
                withContext(Dispatchers.IO) {
                    viewModel.aiRulesSyncManager.exportAiRulesFile(context)
                }
            // The message embeds whatever exportToDownloadsAndShare returns after the "saved to
            // Downloads" prefix.
            msgState.value =
                "Сохранено в Загрузки: ${
                    exportToDownloadsAndShare(
                        context = context,
                        file = file,
                        mimeType = "application/json",
                        chooserTitle = "База знаний ИИ класификации (.rfmrules)",
                        deliverySuccessLabel = "Поделиться базой знаний ИИ",
                    )
                }"
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            msgState.value = "Ошибка экспорта правил ИИ: ${e.localizedMessage}"
        } finally {
            exportingState.value = false
        }
    }
}
