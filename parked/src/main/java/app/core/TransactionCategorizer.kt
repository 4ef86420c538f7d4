/*
 * Resolves a product name to a category, creating the category when needed, and replaces the
 * user-defined keyword rules that point at it before reassigning matching records. The companion
 * object holds two stateless helpers: one maps recency, frequency and monetary values to one of
 * nine segment labels, and one turns loosely formatted date strings into epoch days. Every suspend
 * path starts with ensureLoaded, so the volatile settings fields are read only after loading.
 */
package app.core

import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.data.entities.CategorizationRuleEntity
import com.example.rfmanalytics.data.entities.CategoryEntity
import com.example.rfmanalytics.domain.analytics.RecurringPurchaseAnalyzer
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class TransactionCategorizer(
    private val customerDao: AppDatabase,
    private val categoryDao: CategoryDao,
    private val transactionDao: TransactionRepository,
    analyticsDao: AnalyticsDao,
    private val categorizer: ItemCategorizer,
    private val parser: KeywordMatcher,
    recurringPurchaseAnalyzer: RecurringPurchaseAnalyzer,
    private val demoDataSeeder: DefaultDataSeeder,
    private val categoryRepository: SettingsStore,
    private val syncedBatchDao: SyncedBatchDao
) {

    // JMM гарантирует видимость только при volatile или happens-before.
    @Volatile private var businessType: BusinessType = BusinessType.GROCERY
    @Volatile private var excludedKeywords: Set<String> = emptySet()

    /**
     * Keeps only the category id and drops the reassignment count that categorizeWithRules also
     * returns.
     */
    suspend fun categorize(text: String, amount: Double): Long {
        val res = categorizeWithRules(text, amount)

        return res.first
    }

    suspend fun categorizeWithRules(h: String, l: Double): Pair<Long, Int> {
        ensureLoaded()
        val h1 = h.trim()
        // The name match ignores case against every stored category, so differently cased names
        // share one id. Only when nothing matches is a new category inserted, and the id returned
        // by insertCategory is used.
        val m = categoryDao.getAllCategories().find { it.name.equals(h1, ignoreCase = true) }?.id
            ?: categoryDao.insertCategory(CategoryEntity(0L, h1, null, l))

        // Если ключевые слова не выделены — берутся непустые токены нормализованного имени.
        var keywords = categorizer.extractKeywords(h1)
        if (keywords.isEmpty()) {
            keywords = ItemCategorizer.tokenize(categorizer.normalize(h1)).filter { it.isNotEmpty() }
        }
        val i1 = collectKeywords(keywords)
        // With no usable keywords, the category still exists but its rules are left alone and the
        // count is zero.
        if (i1.isEmpty()) return Pair(m, 0)

        // Для каждого ключевого слова: deleteUserRulesByKeyword(kw), затем insert(kw, вес 2.5).
        deleteUserRules(i1, null, categoryDao.getAllRules())
        for (k in i1) {
            categoryDao.deleteUserRulesByKeyword(k)
            categoryDao.insertRule(CategorizationRuleEntity(categoryId = m, keyword = k, weight = 2.5, isUserDefined = true))
        }

        val h3 = categorizer.hasServiceWord(h1)
        // The count returned in the pair comes from here, after the new rules are already stored.
        val count = reassignCategory(m, h3, i1)
        return Pair(m, count)
    }

    companion object {
        fun segmentLabel(
            rfmR: Int,
            rfmF: Int,
            rfmM: Double,
            type: BusinessType = BusinessType.GROCERY
        ): String {
            // Smaller rScore means a staler customer: above rfmRiskDays gives 0, from
            // rfmRecentDays up to rfmRiskDays gives 1, below rfmRecentDays gives 2.
            val rScore = if (rfmR > type.rfmRiskDays) 0 else if (rfmR >= type.rfmRecentDays) 1 else 2
            // Heavy spend alone earns the top frequency tier. For example, rfmF = 1 with rfmM =
            // 20000 gives fScore 0, and with a recent rfmR that yields "Чемпионы".
            val fScore = if (rfmF >= 5 || rfmM >= 15000.0) 0 else if (rfmF >= 2) 1 else 2
            return when {
                fScore == 0 && rScore == 0 -> "В зоне риска"
                fScore == 0 && rScore == 1 -> "Постоянные"
                fScore == 0 && rScore == 2 -> "Чемпионы"
                fScore == 1 && rScore == 0 -> "Засыпающие"
                fScore == 1 && rScore == 1 -> "Внимание"
                fScore == 1 && rScore == 2 -> "Перспективные"
                fScore == 2 && rScore == 0 -> "Потерянные"
                fScore == 2 && rScore == 1 -> "Дрейфующие"
                else -> "Новые"
            }
        }


        fun parseDate(s: String, l: Long, formatter: DateTimeFormatter): Long {
            var result = l
            try {
                val s1 = s.trim()
                val d = s1.toDoubleOrNull()
                // Numbers strictly between 1000 and 100000 are read as day offsets, and toLong
                // drops any fractional time of day. Numbers outside that range fall through to the
                // later branches.
                if (d != null && d > 1000 && d < 100000) {
                    // Excel serial date
                    result = LocalDate.of(1899, 12, 30).plusDays(d.toLong()).toEpochDay()
                } else if (s1.contains("T")) {
                    result = LocalDateTime.parse(s1).toLocalDate().toEpochDay()
                } else if (s1.contains(" ")) {
                    // Only the text before the first space is parsed, so a trailing time is
                    // ignored. That part is then routed by separator, like the branches below.
                    val s2 = s1.split(" ").first()
                    if (s2.contains("-")) {
                        result = LocalDate.parse(s2).toEpochDay()
                    } else if (s2.contains(".")) {
                        result = LocalDate.parse(s2, formatter).toEpochDay()
                    } else if (s2.contains("/")) {
                        result = parseSlashDate(s2, result)
                    }
                } else if (s1.contains("-")) {
                    result = LocalDate.parse(s1).toEpochDay()
                } else if (s1.contains(".")) {
                    result = LocalDate.parse(s1, formatter).toEpochDay()
                } else if (s1.contains("/")) {
                    result = parseSlashDate(s1, result)
                } else {
                    // A bare number outside the serial range is taken as an epoch day itself. Any
                    // other text keeps the fallback.
                    result = s1.toLongOrNull() ?: result
                }
            } catch (e: Exception) {
                // Return fallback
            }
            return result
        }

        private fun parseSlashDate(s: String, l: Long): Long {
            var result = l
            try {
                val ints = s.split("/")
                if (ints.size == 3) {
                    val d1 = ints[0].toIntOrNull()
                    val m1 = ints[1].toIntOrNull()
                    val y1 = ints[2].toIntOrNull()
                    if (d1 != null && m1 != null && y1 != null) {
                        // A first field above 31 cannot be a day, so it is read as year-first. The
                        // month is always the middle field, and an impossible day or month throws
                        // and is caught, returning l.
                        val (day, month, year) = if (d1 > 31) Triple(y1, m1, d1) else Triple(d1, m1, y1)
                        result = LocalDate.of(year, month, day).toEpochDay()
                    }
                }
            } catch (e: Exception) { /* Return fallback */ }
            return result
        }
    }
}
