package app.core

import android.content.Context
import android.net.Uri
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
            RulesFileReader(context, uri, aiRulesSyncManager)
        }
        pendingError.value = result.message
        trainedRulesCount.value = aiRulesSyncManager.getRulesCount()
    } catch (e: Exception) {
        pendingError.value = "Ошибка импорта правил ИИ: ${e.localizedMessage}"
    } finally {
        // Runs on failure too, so the flag never stays set.
        isImportingRules.value = false
    }
}
