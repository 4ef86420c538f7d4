/*
 * Reads sales check rows from a file picked through a content URI and tests whether item names
 * match keywords. importChecksFromUri picks Excel or text parsing from the file name, decodes text
 * as UTF-8 or windows-1251, rejects a file with no rows and passes the rows with peopleFound to
 * importSales. isKnownItem relies on the product-name extractor and the excludedKeywords set,
 * while containsKeyword compares words by equality, prefix and stem. Both fields are volatile, so
 * a write on one thread is seen by readers on other threads.
 */
package app.core

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.example.rfmanalytics.data.entities.BusinessType

class TransactionCategorizer(
    val businessTypeKeywordsProvider: BusinessTypeKeywordsProvider,
    val keywordMatcher: ItemCategorizer,
    val keywordIndex: KeywordMatcher
) {

    @Volatile
    var businessType: BusinessType? = null

    /**
     * A canonical name in this set makes isKnownItem return false even when it was extracted.
     */
    @Volatile
    var excludedKeywords: Set<String> = emptySet()

    suspend fun importChecksFromUri(
        context: Context,
        uri: Uri,
        peopleFound: Boolean
    ) {
        // Try to get original file name for extension detection; fallback to the uri string
        val name = try {
            // A failed query or a missing DISPLAY_NAME column yields null, so the URI string is
            // used for extension detection.
            context.contentResolver.query(uri, null, null, null, null)?.use { c ->
                val idx = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (c.moveToFirst() && idx != -1) c.getString(idx) else null
            }
        } catch (e: Exception) { null }

        val lower = (name ?: uri.toString()).lowercase()
        val rows = when {
            lower.endsWith(".xlsx") || lower.endsWith(".xls") -> {
                val input = context.contentResolver.openInputStream(uri)
                    ?: throw IllegalArgumentException("Не удалось открыть выбранный Excel файл")
                input.use { ins -> keywordIndex.parseExcel(ins) }
            }
            else -> {
                // Default: treat as CSV/TXT and open as text
                val input = context.contentResolver.openInputStream(uri)
                    ?: throw IllegalArgumentException("Не удалось открыть выбранный файл")
                // The bytes are read once so that both charsets decode the same data.
                val bytes = input.use { it.readBytes() }
                // Prefer UTF-8, fallback to windows-1251 on replacement chars or when nothing was parsed
                val utf8 = String(bytes, Charsets.UTF_8)
                val parsed = KeywordMatcher.parseCsv(utf8)
                // The UTF-8 rows are kept only if some were parsed and the text has no U+FFFD
                // replacement character.
                if (parsed.isNotEmpty() && !utf8.contains("\uFFFD")) parsed else {
                    val win1251 = String(bytes, charset("windows-1251"))
                    val parsedWin = KeywordMatcher.parseCsv(win1251)
                    // If windows-1251 also parses nothing, the UTF-8 result, possibly empty, is
                    // returned and rejected below.
                    if (parsedWin.isNotEmpty()) parsedWin else parsed
                }
            }
        }

        // importSales is never called with an empty row list.
        if (rows.isEmpty()) {
            throw IllegalArgumentException("Файл не содержит распознанных строк чеков (поддерживаются CSV и XLSX на русском и английском языках)")
        }

        importSales(rows, peopleFound)
    }

    fun isKnownItem(rawItemName: String): Boolean {
        // A null or empty canonical name counts as unknown.
        val canonical = keywordMatcher.extractProductName(rawItemName) ?: return false
        return canonical.isNotEmpty() && canonical !in excludedKeywords
    }

    /**
     * Heuristic matcher with stemming and prefix matching.
     */
    fun containsKeyword(text: String, keywords: List<String>): Boolean {
        // 1) Нормализуем базовым ItemCategorizer и разбиваем на слова
        val normalized = ItemCategorizer.normalize(text)
            .replace(Regex("[^a-zа-я\\s]"), " ")
            .split(Regex("\\s+"))
            .filter { it.length >= 3 }
        // Words shorter than three letters are dropped, so text made only of them never matches.
        if (normalized.isEmpty()) return false

        return keywords.any { kw ->
            // 2) Если ключ — фраза из нескольких слов, проверяем целиком
            if (kw.contains(' ')) {
                val kwWords = kw.split(Regex("\\s+")).filter { it.length >= 3 }
                if (kwWords.isEmpty()) return@any false
                // нужное количество совпадений: хотя бы все слова фразы должны встретиться
                return@any kwWords.all { w ->
                    val wStem = stemToken(w)
                    normalized.any { t ->
                        t == w || t.startsWith(w) || (t.length >= 4 && w.startsWith(t)) ||
                            (wStem.length >= 4 && stemToken(t) == wStem)
                    }
                }
            }
            // 3) Одиночное слово-ключ
            val kwStem = stemToken(kw)
            // A token matches if it equals the keyword, extends it, is a prefix of it at least
            // four letters long, or has the same stem of four or more letters. For example, the
            // keyword "кофе" matches "кофейня" by prefix, but the token "коф" fails the prefix
            // test because it has only three letters.
            return@any normalized.any { t ->
                t == kw || t.startsWith(kw) || (t.length >= 4 && kw.startsWith(t)) ||
                    (kwStem.length >= 4 && stemToken(t) == kwStem)
            }
        }
    }
}
