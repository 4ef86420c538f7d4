package app.core

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Integrations screen, PRO (checked by the caller): imports one picked receipts file through the
 * analytics repository of the folder source, with all its receipts, and reports the count.
 */
@Suppress("UNUSED_PARAMETER")
class ReceiptsImportJob(
    private val viewModel: IntegrationsViewModel,
    private val context: Context,
    private val uri: Uri,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isAutoSyncing.value = true
        try {
            val result = withContext(Dispatchers.IO) {
                viewModel.autoFolderSource.analyticsRepository.importChecksFromUri(context, uri, true)
            }
            viewModel.pendingError.value = "Импорт завершён: загружено чеков: ${result.receipts}"
        } catch (e: Exception) {
            viewModel.pendingError.value = "Ошибка импорта чеков: ${e.localizedMessage}"
        } finally {
            viewModel.isAutoSyncing.value = false
        }
    }
}
