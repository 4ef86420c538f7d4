package app.core

import android.content.Context
import android.net.Uri
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Импортирует правила ИИ из файла по URI в фоновом потоке, затем обновляет
 * сообщение и количество обученных правил.
 */
suspend fun IntegrationsViewModel.importRules(context: Context, uri: Uri) {
    isImportingRules.value = true
    try {
        // The file is read on the IO dispatcher. Its message goes to pendingError even on success.
        val result = withContext(Dispatchers.IO) {
            RulesFileReader(context, uri, aiRulesSyncManager).read()
        }
        pendingError.value = result.message
        trainedRulesCount.value = aiRulesSyncManager.countTrainedRules()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        pendingError.value = "Ошибка импорта правил ИИ: ${e.localizedMessage}"
    } finally {
        // Runs on failure too, so the flag never stays set.
        isImportingRules.value = false
    }
}

/** The launch block SettingsActionHandler starts (action 4, after the subscription check). */
class RulesImportJob(val vm: IntegrationsViewModel, val context: Context, val uri: Uri, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.importRules(context, uri)
}
