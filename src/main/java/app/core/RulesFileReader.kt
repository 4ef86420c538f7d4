package app.core

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RulesFileReader(
    private val context: Context,
    private val uri: Uri,
    private val repository: AiRulesSyncManager,
) {
    /**
     * Reads the whole file into memory as UTF-8, parses it and imports it on the IO dispatcher.
     * Any exception except cancellation, which is rethrown, becomes a failed result carrying its
     * message. A null stream fails with zero counts.
     */
    suspend fun read(): BatchResult = withContext(Dispatchers.IO) {
        try {
            val inputStream = context.contentResolver.openInputStream(uri)
                ?: return@withContext BatchResult(
                    success = false,
                    importedCount = 0,
                    updatedCount = 0,
                    skippedCount = 0,
                    message = "Не удалось открыть файл правил ИИ"
                )
            val content = inputStream.use { stream ->
                String(stream.readBytes(), Charsets.UTF_8)
            }
            val parsedRules: RuleBatch = parseRuleBatch(content)
            withContext(Dispatchers.IO) {
                repository.syncRules(parsedRules)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            BatchResult(
                success = false,
                importedCount = 0,
                updatedCount = 0,
                skippedCount = 0,
                message = "Невалидный формат файла .rfmrules: ${e.localizedMessage}"
            )
        }
    }
}
