/*
 * Learns categorisation rules from a user's manual category choice and applies them again to
 * stored transaction items. applyCategoryToRawItem is the entry point: it loads business type and
 * exclusions from settings, pins the exact item name through applyCategoryToKeyword, and then adds
 * a weaker rule for the product name taken from the raw text. It then re-scores the other stored
 * items against every rule. Rules go through ruleDao, and item and product categories through
 * itemDao.
 */
package app.core

import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.data.entities.CategorizationRuleEntity

/**
 * Holds the settings it reads as mutable state, so a call to loadSettings must come before any use
 * of excludedKeywords.
 */
class TransactionCategorizer(
    private val categoryStore: AppDatabase,
    private val ruleDao: RuleDao,
    private val itemDao: ItemDao,
    private val keywordMatcher: ItemCategorizer = ItemCategorizer(),
    private val keywordIndex: KeywordIndex? = null,
    private val categoryProvider: CategoryProvider = DefaultDataSeeder(),
    private val settingsStore: SettingsStore = Preferences(),
    private val batchRepository: BatchRepository? = null,
) {
    /**
     * Volatile so that values written by loadSettings are visible to later reads, even when the
     * coroutine resumes on another thread.
     */
    @Volatile
    private var businessType: BusinessType = BusinessType.GENERAL

    @Volatile
    private var excludedKeywords: Set<String> = emptySet()

    private suspend fun loadSettings() {
        businessType = settingsStore.getBusinessType()
        excludedKeywords = settingsStore.getExcludedKeywords()
    }

    /**
     * Returns the normalized names whose items now carry categoryId, starting with the clicked
     * item's own name when it normalizes to something non-empty.
     */
    suspend fun applyCategoryToRawItem(categoryId: Long, rawName: String): Set<String> {
        loadSettings()
        val normalizedName = keywordMatcher.normalize(rawName)
        // Runs first, so its weight-10 rule is already stored when the rules are re-read for
        // re-scoring below.
        applyCategoryToKeyword(categoryId, rawName)

        val updatedKeywords = mutableSetOf<String>()
        if (normalizedName.isNotEmpty()) {
            updatedKeywords.add(normalizedName)
        }

        // Extract the product name from the raw item name
        val extractedProduct = keywordMatcher.extractProductName(rawName)

        // Also detect whether the item is a service
        val isService = keywordMatcher.hasServiceWord(rawName)

        // Add the extracted product name as a keyword if available; specific keywords are not generalised
        if (extractedProduct != null && extractedProduct.length >= 3 && extractedProduct !in excludedKeywords &&
            !keywordMatcher.isSpecificKeyword(extractedProduct)
        ) {
            // collectKeywords normalizes again, so the list may be empty or may hold a form that
            // differs from extractedProduct.
            val keywords = collectKeywords(listOf(extractedProduct))
            // Delete existing user rules for this keyword to ensure only the latest manual category persists
            val allRules = ruleDao.getAllRules()
            deleteConflictingUserRules(keywords, normalizedName, allRules)

            keywords.forEach { keyword ->
                ruleDao.deleteUserRulesByKeyword(keyword)
                // Weight 2.2 sits well below the 10.0 of an exact-name rule, so a user's exact pin
                // still outweighs this generalised rule.
                ruleDao.insertRule(
                    CategorizationRuleEntity(
                        targetCategoryId = categoryId,
                        keyword = keyword,
                        weight = 2.2,
                        isUserRule = true,
                    ),
                )
            }

            // Retroactively categorize other items in DB that contain this extracted
            // product keyword, even if keyword/normalizedName differ.
            // Build a temporary config from the current user rules for the conflict check
            val rules = ruleDao.getAllRules()
            // Only user rules count, and each weight is floored at 2.0: a rule of weight 1.5
            // becomes 2.0, while one of 10.0 stays 10.0.
            val allCatConfigs = rules
                .asSequence()
                .filter { it.isUserRule }
                .map { rule ->
                    CategoryInfo(
                    id = rule.targetCategoryId,
                    name = "",
                    primaryKeywords = emptyList(),
                    mustContainInName = listOf(keywordMatcher.normalize(rule.keyword)),
                    requiredKeywords = emptyList(),
                    productKeywords = emptyList(),
                    isService = false,
                    weight = maxOf(rule.weight, 2.0)
                ) }
                .toSet()
            val allDbItems = itemDao.getAllTransactionItems()
            allDbItems.filter { item ->
                if (specificKeywordConflictsWithOtherClearMatch(
                        keyword = extractedProduct,
                        itemRawName = item.rawItemName,
                        configs = allCatConfigs,
                    )
                ) {
                    return@filter false
                }

                // An item is a candidate only if its service-ness matches the source item. It must
                // also be uncategorised, or have confidence below 0.8 and share words with the
                // product: at 0.75 with overlap it qualifies, but at 0.8 it does not.
                keywordMatcher.hasServiceWord(item.rawItemName) == isService &&
                    (item.assignedCategoryId == null ||
                        (item.confidenceScore < 0.8 &&
                            keywordMatcher.hasWordOverlap(
                                extractedProduct,
                                item.rawItemName,
                                mustContainInName = listOf(normalizedName)
                            )))
            }.groupBy { it.rawItemName }.forEach { (rawItemName, items) ->
                val firstItem = items.first()
                // Scores against all stored rules, not just user rules, so a stronger existing
                // rule can still win and leave the group untouched.
                val result = keywordMatcher.categorize(
                    itemName = rawItemName,
                    categories = rules,
                )
                if (result.categoryId == categoryId) {
                    // Capped at 0.96, so an inferred category never reaches the 1.0 that a direct
                    // manual assignment gets.
                    val cappedScore = minOf(result.confidenceScore, 0.96)
                    val existing = firstItem
                    // A group already in this category at 0.9, with a new score of 0.85, is not
                    // rewritten; only a different category or a higher score triggers the update.
                    val shouldUpdate =
                        existing.assignedCategoryId != categoryId ||
                            existing.confidenceScore < cappedScore
                    if (shouldUpdate) {
                        itemDao.updateItemsByRawName(
                            rawName = rawItemName,
                            categoryId = categoryId,
                            score = cappedScore,
                        )
                        itemDao.updateProductCategoryByRawName(rawItemName, categoryId)
                    }
                    updatedKeywords.add(keywordMatcher.normalize(rawItemName))
                }
            }
        }

        return updatedKeywords
    }

    /**
     * Normalizes the given keywords and keeps the distinct ones that are long enough,
     * not noise tokens and not excluded.
     */
    private fun collectKeywords(keywords: List<String?>): List<String> {
        return keywords
            .asSequence()
            .filterNotNull()
            .map { keywordMatcher.normalize(it) }
            .filter { it.length >= 3 && !keywordMatcher.isNoiseToken(it) && !excludedKeywords.contains(it) }
            .distinct()
            .toList()
    }

    /**
     * Replaces any user rule for the normalized token with a weight-10 rule, then sets every item
     * with exactly this raw name to full confidence. It returns the Int that updateItemsByRawName
     * gives back.
     */
    suspend fun applyCategoryToKeyword(categoryId: Long, rawToken: String): Int {
        val normalized = keywordMatcher.normalize(rawToken)
        // With an empty normalized form no rule is written, but the items and the product are
        // still updated by raw name.
        if (normalized.isNotEmpty()) {
            ruleDao.deleteUserRulesByKeyword(normalized)
            ruleDao.insertRule(
                CategorizationRuleEntity(
                    targetCategoryId = categoryId,
                    keyword = normalized,
                    weight = 10.0,
                    isUserRule = true,
                ),
            )
        }

        // Persist category onto the matching product if one exists
        itemDao.updateProductCategoryByRawName(rawToken, categoryId)

        return itemDao.updateItemsByRawName(
            rawName = rawToken,
            categoryId = categoryId,
            score = 1.0,
        )
    }
}
