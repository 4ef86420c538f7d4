package app.core

import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.data.entities.CategorizationRuleEntity

/**
 * Applies a user's manual category choice to an item and spreads it to similar items through
 * user-defined keyword rules.
 */
class TransactionCategorizer(
    private val categoryStore: DefaultDataSeeder,
    private val ruleDao: CategorizationRuleDao,
    private val itemDao: TransactionItemDao,
    private val keywordMatcher: KeywordMatcher,
    private val settingsStore: SettingsStore,
    private val batchRepository: BatchRepository,
    private val categoryProvider: CategoryProvider,
    private val categoryCache: CategoryCache
) {
    @Volatile private var businessType: BusinessType? = null
    /**
     * Holds the keywords derived during the latest recategorization; being volatile, a write from
     * one coroutine's thread is seen by readers on other threads.
     */
    @Volatile private var excludedKeywords: Set<String>? = null

    suspend fun recategorizeItem(itemId: Long, newCategoryId: Long): CategorizeResult {
        val reclassifyMode = loadSettings()
        // A missing item returns zero and no suggestions before any rule or item is written; the
        // settings have already been loaded by then.
        val item = itemDao.getItemById(itemId) ?: return CategorizeResult(0, emptyList())

        // Update the product category
        itemDao.updateProductCategory(item.productId, newCategoryId)

        val normalized = item.rawItemName
        // Every item sharing this exact raw name gets the new category at full confidence 1.0.
        val updatedCount = itemDao.updateItemsByRawName(normalized, newCategoryId, 1.0)

        // Replace the USER rule for this exact item name
        val exactKeyword = keywordMatcher.normalize(normalized)
        // With an empty normalized name no exact-name rule is written, and the later exclusions
        // compare against an empty string.
        if (exactKeyword.isNotEmpty()) {
            ruleDao.deleteUserRulesByKeyword(exactKeyword)
            ruleDao.insertRule(
                CategorizationRuleEntity(
                    categoryId = newCategoryId,
                    keyword = exactKeyword,
                    weight = 5.0,
                    isUserDefined = true
                )
            )
        }

        // Also create rules from individual keywords in this item
        val keywords = keywordMatcher.extractKeywords(normalized)
        val derivedKeywords = collectKeywords(keywords)
        excludedKeywords = derivedKeywords.toSet()

        val rules = ruleDao.getAllRules()
        deleteUserRules(derivedKeywords, exactKeyword, rules)

        val addedKeywords = mutableSetOf<String>()
        for (keyword in keywords) {
            val cleaned = keywordMatcher.normalize(keyword)
            // A multi-word phrase yields one candidate at weight 2.2; a single token yields its
            // normalizeToken form at 2.2 and the cleaned form at 2.0.
            val candidates = if (cleaned.contains(' ')) {
                listOf(cleaned to 2.2)
            } else {
                listOf(
                    normalizeToken(cleaned) to 2.2,
                    cleaned to 2.0
                )
            }
            for ((value, weight) in candidates) {
                if (value.length < 3) continue
                // When both forms of a token are equal, only the first, at weight 2.2, is
                // inserted, and a value repeated across keywords is written once per call.
                if (!addedKeywords.add(value)) continue
                // Deleting before inserting leaves at most one user rule per keyword.
                ruleDao.deleteUserRulesByKeyword(value)
                ruleDao.insertRule(
                    CategorizationRuleEntity(
                        categoryId = newCategoryId,
                        keyword = value,
                        weight = weight,
                        isUserDefined = true
                    )
                )
            }
        }

        // Rules are re-read so that categorize below sees the rules just inserted.
        val updatedRules = ruleDao.getAllRules()
        val categories = getCategoryNames()
        // Normalized keywords that already have a user-defined rule
        val userKeywordSet = updatedRules.asSequence()
            .filter { it.isUserDefined }
            .map { keywordMatcher.normalize(it.keyword) }
            .toSet()
        val isServiceItem = keywordMatcher.isServiceItem(normalized)
        val pending = itemDao.getLowConfidenceItems()
        val allItems = itemDao.getAllTransactionItems()
        val related = if (derivedKeywords.isEmpty()) {
            emptyList()
        } else {
            allItems.filter { candidate ->
                val candidateName = keywordMatcher.normalize(candidate.rawItemName)
                // A related item must differ from the edited name, have no user rule of its own,
                // match its service-item status and contain a derived keyword.
                candidateName != exactKeyword &&
                    !userKeywordSet.contains(candidateName) &&
                    keywordMatcher.isServiceItem(candidate.rawItemName) == isServiceItem &&
                    containsKeyword(candidateName, derivedKeywords)
            }
        }
        val relatedTokens = related.map { keywordMatcher.normalize(it.rawItemName) }.toSet()
        // A positive mode re-examines every transaction item, not just low-confidence and related
        // ones.
        val unclassified = if (reclassifyMode > 0) allItems else emptyList()
        // One is subtracted from the exact-name update count, floored at zero: 3 updated gives 2,
        // and 0 stays 0.
        var categorizedCount = maxOf(0, updatedCount - 1)
        val suggestions = mutableListOf<CategorySuggestion>()
        // Items are merged, deduplicated by id, and the edited name is dropped because it was
        // already set at confidence 1.0.
        val candidates = (pending + related + unclassified)
            .distinctBy { it.id }
            .filterNot { keywordMatcher.normalize(it.rawItemName).equals(exactKeyword, ignoreCase = true) }
        val grouped = candidates.groupBy { it.rawItemName }

        for ((name, items) in grouped) {
            val normalizedName = keywordMatcher.normalize(name)
            // Names with their own user rule are never overwritten by prediction.
            if (normalizedName in userKeywordSet) continue
            val sample = items.first()
            val result = keywordMatcher.categorize(name, updatedRules)
            val predictedId = result.categoryId ?: continue
            // A prediction of the chosen category is capped, so 0.99 becomes 0.96, below the 1.0
            // of the exact match.
            val confidence = if (predictedId == newCategoryId) minOf(result.confidence, 0.96) else result.confidence
            val changed = sample.assignedCategoryId == null || sample.assignedCategoryId != predictedId
            // A stored score of 0.5 and a new 0.8 counts as improved; a stored score of 0.96 or
            // more never does.
            val improved = sample.confidenceScore < 0.96 && confidence > sample.confidenceScore
            val isRelated = normalizedName in relatedTokens
            if (changed || improved) {
                val count = itemDao.updateItemsByRawName(name, predictedId, confidence)
                itemDao.updateProductCategoryByRawName(name, predictedId)
                categorizedCount += count
                if (isRelated) {
                    val predictedName = categories[predictedId] ?: ("\u041a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u044f #" + predictedId)
                    suggestions.add(CategorySuggestion(name, predictedId, predictedName, count))
                }
            } else if (isRelated && predictedId == newCategoryId) {
                val predictedName = categories[predictedId] ?: ("\u041a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u044f #" + predictedId)
                suggestions.add(CategorySuggestion(name, predictedId, predictedName, items.size))
            }
        }

        // When nothing was reported, the edited item itself is returned, with a count of at least
        // 1.
        if (suggestions.isEmpty()) {
            val categoryName = categories[newCategoryId] ?: "Категория #$newCategoryId"
            suggestions.add(
                CategorySuggestion(
                    itemName = normalized,
                    categoryId = newCategoryId,
                    categoryName = categoryName,
                    itemCount = maxOf(1, updatedCount)
                )
            )
        }

        return CategorizeResult(
            categorizedCount = categorizedCount,
            suggestions = suggestions.sortedBy { it.categoryName }
        )
    }
}
