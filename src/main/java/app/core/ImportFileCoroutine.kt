package app.core

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl

/**
 * The main view model's import of one receipts file, launched by DashboardViewModel.importFile as
 * ImportFileCoroutine(context, uri, null, viewModel).
 */
class ImportFileCoroutine(
    private val context: Context,
    private val uri: Uri,
    completion: Continuation<*>?,
    private val viewModel: DashboardViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.importReceiptsFile(context, uri)
}

private suspend inline fun DashboardViewModel.importReceiptsFile(context: Context, uri: Uri) {
    // loadingState stays true during the import; finally resets it after full success, a partial
    // load or any exception.
    loadingState.value = true
    try {
        val isPro = (subscriptionManager as SubscriptionManagerImpl).validateLicense()
        val result = repository.importChecksFromUri(context, uri, isPro)
        selectionState.value = null
        when (result) {
            is ImportSuccess -> {
                dialogState.value = null
                messageState.value = "Успешно импортировано " + result.receipts + " чеков (создано " + result.products + " новых товаров и " + result.customers + " клиентов)!"
            }
            // Free version: only part of the file was loaded
            is FreeChequeSource -> {
                // Keeps the partial result in dialogState, while a full import clears it to
                // null.
                dialogState.value = result
                messageState.value = "Загружено " + result.receipts + " из " + result.totalReceipts + " чеков (лимит бесплатной версии). Для анализа всего массива подключите PRO."
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any exception becomes a message in messageState.
        messageState.value = "Ошибка разбора файла: " + e.localizedMessage
    } finally {
        loadingState.value = false
    }
}
