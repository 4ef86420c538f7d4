/*
 * Writes the AI rules file on the IO dispatcher, wraps it in a FileProvider content URI and opens
 * a share chooser sending it as JSON. isExportingRules stays true throughout and resets on every
 * exit. Failures other than cancellation become a message in pendingError.
 */
package app.core

import android.content.Context
import androidx.core.content.FileProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Exports the AI classification rules to a file and offers it through the share chooser.
 */
class ExportRulesCoroutine(
    private val viewModel: IntegrationsViewModel,
    private val context: Context
) {
    suspend fun run() {
        val exporting = viewModel.isExportingRules
        exporting.value = true
        try {
            val file = withContext(Dispatchers.IO) {
                viewModel.aiRulesSyncManager.exportAiRulesFile(context)
            }
            // Throws if the file is not under a path configured for that provider authority; the
            // catch below reports that as an error.
            val uri =
                FileProvider.getUriForFile(context, "${context.packageName}.provider", file)

            val sendIntent = android.content.Intent(android.content.Intent.ACTION_SEND).apply {
                type = "application/json"
                putExtra(android.content.Intent.EXTRA_STREAM, uri)
                putExtra(
                    android.content.Intent.EXTRA_SUBJECT,
                    "База знаний ИИ классификации (.rfmrules)"
                )
                // Lets the receiving app read the content URI.
                addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            val chooser =
                android.content.Intent.createChooser(
                    sendIntent,
                    "Поделиться базой знаний ИИ"
                )
            // Needed to start an activity from a context that may not be an Activity.
            chooser.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
        } catch (e: CancellationException) {
            // Rethrown so cancellation is not reported as an export error.
            throw e
        } catch (e: Exception) {
            viewModel.pendingError.value =
                "Ошибка экспорта правил ИИ: ${e.localizedMessage}"
        } finally {
            exporting.value = false
        }
    }
}
