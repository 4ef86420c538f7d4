package app.core

import android.content.Context
import com.example.rfmanalytics.data.entities.CategorizationRuleEntity
import java.io.File

/**
 * Keeps the AI categorisation rules (categories + categorization_rules) and moves them in and out
 * as a rules batch: merge (syncRules, RuleSyncCoroutine.kt), build (loadCategorization), export to
 * an .rfmrules file, two-way sync with rfm_ai_rules.json in the auto-sync folder (AiRulesSync).
 */
class AiRulesSyncManager(
    val store: CategoryDao,
    val itemDao: TransactionDao,
    val categorizer: ItemCategorizer,
) {
    /** Two-way sync with the folder; null when no folder is set or it cannot be read. */
    suspend fun sync(context: Context): BatchResult? = AiRulesSync(context, this).run()

    suspend fun fetchRules(): RuleBatch = loadCategorization(this)

    suspend fun countTrainedRules(): Int = store.getAllRules().size

    /** Writes the current rules to a new .rfmrules file in the cache folder (shared by FileProvider). */
    suspend fun exportAiRulesFile(context: Context): File {
        val file = File(context.cacheDir, "rfm_ai_rules_${System.currentTimeMillis()}.rfmrules")
        file.writeText(fetchRules().toJson(), Charsets.UTF_8)
        return file
    }

    /** Of two stored rules with one keyword: a user rule wins, then the newer, then the heavier. */
    fun shouldReplaceRule(candidate: CategorizationRuleEntity, current: CategorizationRuleEntity): Boolean =
        compareValuesBy(candidate, current, { it.isUserDefined }, { it.lastUpdatedEpochMs }, { it.weight }) > 0

    /**
     * Re-categorises the automatically categorised items (confidence below 1.0) with the current
     * rules; returns how many items got another category.
     */
    suspend fun rebuildAutomaticRuleLinks(): Int {
        val rules = store.getAllRules()
        var relinked = 0
        for ((rawName, items) in itemDao.getLowConfidenceItems().groupBy { it.rawItemName }) {
            val match = categorizer.categorize(rawName, rules)
            val categoryId = match.categoryId ?: continue
            if (items.all { it.assignedCategoryId == categoryId }) continue
            relinked += itemDao.updateItemsByRawName(rawName, categoryId, match.confidence.toDouble())
            itemDao.updateProductCategoryByRawName(rawName, categoryId)
        }
        return relinked
    }
}
