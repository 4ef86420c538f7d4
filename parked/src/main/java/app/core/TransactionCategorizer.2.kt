/*
 * Applies a user's manual category choice to one transaction item and spreads it to similar items.
 * It finds or creates the category by name and derives keywords from that name and from the item's
 * raw name. It replaces those keywords' rules with user-override rules, then re-runs keyword
 * prediction over every stored item. Item groups whose category changes or whose confidence
 * improves are rewritten. It returns the total number of rows updated, plus summaries per raw
 * name, sorted from the largest group down.
 */
package app.core

import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.data.entities.CategorizationRuleEntity
import com.example.rfmanalytics.data.entities.CategoryEntity

class TransactionCategorizer(
    private val categoryStore: app.core.AppDatabase2,
    private val ruleDao: CategoryRuleDao,
    private val itemDao: TransactionDao,
    private val keywordMatcher: ItemCategorizer,
    private val keywordIndex: KeywordMatcher,
    private val categoryProvider: DefaultDataSeeder,
    private val settingsStore: SettingsStore,
    private val batchRepository: Preferences
) {

    /**
     * Marked volatile so that a value written on one thread is seen by calls that run on other
     * threads.
     */
    @Volatile
    private var businessType: BusinessType? = null

    /**
     * Overwritten on every categorize call with the keyword set of the latest edit.
     */
    @Volatile
    private var excludedKeywords: Set<String>? = null

    suspend fun categorize(itemId: Long, name: String, confidenceScore: Double): CategorizeResult {
        ensureInitialized()
        val trimmedName = name.trim()
        // A blank name returns zero updates and no summaries before anything is written.
        if (trimmedName.isEmpty()) return CategorizeResult(0, emptyList())

        // The match is exact and case-sensitive on the trimmed name. If names are duplicated, the
        // first one returned wins.
        val existingCategory = ruleDao.getAllCategories().firstOrNull {
            it.name == trimmedName
        }

        val categoryId = existingCategory?.id
            ?: ruleDao.insertCategory(CategoryEntity(name = trimmedName, confidenceScore = confidenceScore)).toLong()

        val item = itemDao.getItemById(itemId)

        // When extraction finds nothing, the fallback keeps normalized tokens of three or more
        // characters, so "tea" is kept and "ab" is dropped.
        val baseTokens = keywordMatcher.extractKeywords(trimmedName).ifEmpty {
            val normalized = keywordMatcher.normalize(trimmedName)
            tokenize(normalized).filter { it.length >= 3 }
        }
        val itemTokens = item?.let { keywordMatcher.extractKeywords(it.rawItemName) }.orEmpty()
        val keywords = collectKeywords(baseTokens + itemTokens)
        excludedKeywords = keywords.toSet()
        val normalizedItem = item?.let { keywordMatcher.normalize(it.rawItemName) }

        removeConflictingRules(keywords, normalizedItem, ruleDao.getAllRules())

        // Deleting before each insert leaves a single user rule at weight 2.5 for each keyword.
        keywords.forEach { keyword ->
            ruleDao.deleteUserRulesByKeyword(keyword)
            ruleDao.insertRule(
                CategorizationRuleEntity(
                    categoryId = categoryId,
                    keyword = keyword,
                    weight = 2.5,
                    isUserOverride = true
                )
            )
        }

        // If the item is not found, updatedItems is 0. If 4 rows change, updatedCount starts at 3.
        val updatedItems = item?.let {
            itemDao.updateProductCategory(it.productId, categoryId)
            itemDao.updateItemsByRawName(it.rawItemName, categoryId, 1.0)
        } ?: 0
        // The edited item itself is not counted as an additional update
        var updatedCount = (updatedItems - 1).coerceAtLeast(0)

        // The rule for the item's exact normalized name has weight 5.0, double the 2.5 of the
        // keyword rules, so it dominates when predicting that name.
        if (!normalizedItem.isNullOrEmpty()) {
            ruleDao.deleteUserRulesByKeyword(normalizedItem)
            ruleDao.insertRule(
                CategorizationRuleEntity(
                    categoryId = categoryId,
                    keyword = normalizedItem,
                    weight = 5.0,
                    isUserOverride = true
                )
            )
        }

        // The rules are read again after the inserts so that the predictions below see the new
        // overrides.
        val refreshedRules = ruleDao.getAllRules()
        val names = getCategoryNames()

        val userRuleKeywords = refreshedRules.asSequence()
            .filter { it.isUserOverride }
            .map { keywordMatcher.normalize(it.keyword) }
            .toSet()
        // For a generic name, the affected set is limited to the item's exact normalized name, so
        // a vague name does not spread by substring.
        val isGeneric = keywordMatcher.isGenericName(trimmedName) ||
                (item != null && keywordMatcher.isGenericName(item.rawItemName))

        val batchItems = itemDao.getAllTransactionItems()

        // Normalized names of items directly affected by the new rules
        val affectedNames = batchItems.asSequence()
            .filter { txItem ->
                val normalizedRaw = keywordMatcher.normalize(txItem.rawItemName)
                normalizedRaw == normalizedItem ||
                        (!isGeneric && (normalizedRaw in userRuleKeywords ||
                                keywords.any { normalizedRaw.contains(it) }))
            }
            .map { keywordMatcher.normalize(it.rawItemName) }
            .toSet()

        // This set is wider than affectedNames: every name that equals any user rule keyword is
        // included even when the name is generic, so earlier overrides are applied again.
        val grouped = batchItems.asSequence()
            .filter { txItem ->
                val normalizedRaw = keywordMatcher.normalize(txItem.rawItemName)
                normalizedRaw == normalizedItem ||
                        normalizedRaw in userRuleKeywords ||
                        normalizedRaw in affectedNames
            }
            .groupBy { it.rawItemName }

        val summaries = mutableListOf<CategorySummary>()

        grouped.forEach { (rawName, items) ->
            val normalizedRaw = keywordMatcher.normalize(rawName)
            val sample = items.first()
            val prediction = keywordMatcher.categorize(rawName, refreshedRules)
            // Names for which the rules predict no category are skipped.
            val predictedCategoryId = prediction.categoryId ?: return@forEach
            // Predictions for the chosen category are capped, so 0.99 becomes 0.96.
            val predictedConfidence = if (predictedCategoryId == categoryId) {
                prediction.confidence.coerceAtMost(0.96)
            } else {
                prediction.confidence
            }
            val isAffected = affectedNames.contains(normalizedRaw)

            val assignedCategoryId = sample.assignedCategoryId
            // Only the group's first row is checked, and the decision then applies to every row
            // with that raw name. For example, a sample at 0.7 in the same category with a
            // prediction of 0.9 is rewritten, while a sample at 1.0 is left as it is.
            if (assignedCategoryId == null || assignedCategoryId != predictedCategoryId ||
                sample.confidenceScore < 0.96 && predictedConfidence > sample.confidenceScore
            ) {
                val changed = itemDao.updateItemsByRawName(rawName, predictedCategoryId, predictedConfidence)
                itemDao.updateProductCategoryByRawName(rawName, predictedCategoryId)
                // The count of rows changed for this name is added to the running total.
                updatedCount += changed
                if (isAffected) {
                    val categoryName = names[predictedCategoryId] ?: "Категория #$predictedCategoryId"
                    summaries.add(
                        CategorySummary(
                            name = rawName,
                            categoryId = predictedCategoryId,
                            categoryName = categoryName,
                            itemsCount = changed
                        )
                    )
                }
                return@forEach
            }

            // Affected groups that are unchanged but already in the chosen category are still
            // reported, using their full size.
            if (isAffected && predictedCategoryId == categoryId) {
                val categoryName = names[predictedCategoryId] ?: "Категория #$predictedCategoryId"
                summaries.add(
                    CategorySummary(
                        name = rawName,
                        categoryId = predictedCategoryId,
                        categoryName = categoryName,
                        itemsCount = items.size
                    )
                )
            }
        }

        // When nothing else qualified, the edited item is still reported, with a count of at least
        // 1.
        if (summaries.isEmpty() && item != null) {
            summaries.add(
                CategorySummary(
                    name = item.rawItemName,
                    categoryId = categoryId,
                    categoryName = names[categoryId] ?: trimmedName,
                    itemsCount = updatedItems.coerceAtLeast(1)
                )
            )
        }

        return CategorizeResult(
            updatedCount = updatedCount,
            summaries = summaries.sortedWith(compareByDescending { it.itemsCount })
        )
    }

}
