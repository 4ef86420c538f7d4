/*
 * Re-derives item categories from keyword rules, writes them back to stored transaction items and
 * product mappings, and relabels customer segments. categorizeRawItems first calls loadSettings,
 * which prunes bad user rules and adds rules built from category names. It then matches each
 * distinct raw item name through keywordMatcher and writes one category and confidence per name.
 * reassignCategory repeats the matching for a narrower set of candidates and writes only when the
 * category changes or the confidence rises. All item and product writes are keyed by raw item
 * name.
 */
package app.core

import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.data.entities.CategorizationRuleEntity

class TransactionCategorizer(
    val categoryStore: AppDatabase2,
    val ruleDao: CategoryDao,
    val itemDao: TransactionRepository,
    val keywordMatcher: ItemCategorizer,
    val categoryProvider: DefaultDataSeeder,
    val settingsStore: SettingsStore,
    val batchRepository: Preferences
) {
    /**
     * Last business type passed to assignCustomerSegments; volatile so a write made on one thread
     * is seen by others.
     */
    @Volatile private var businessType: BusinessType? = null
    @Volatile private var excludedKeywords: Set<String>? = null
    /**
     * Re-categorizes every distinct raw item name with the current rules and updates
     * the matching items and product mappings. Returns the number of updated item rows.
     */
    suspend fun categorizeRawItems(): Int {
        // Must run before the rules are read, because it may delete and insert rules and the
        // matching below has to see the result.
        loadSettings()
        val allRules = ruleDao.getAllRules()
        val allTransactions = itemDao.getAllTransactionItems()
        
        // Holds only user-defined rules, keyed by normalized keyword; if two share a normalized
        // keyword, the later one in the list wins.
        val dbRulesMap = allRules.filter { it.isUserDefined }
                                 .associateBy { keywordMatcher.normalize(it.keywordToken) }
        
        // Each name is matched once and written to all its rows, rather than once per row.
        val uniqueItems = (allTransactions.map { it.rawItemName })
               .distinct()

        var updatedCount = 0
        for (itemName in uniqueItems) {
            val normalizedItem = keywordMatcher.normalize(itemName)
            val matchResult = keywordMatcher.categorize(itemName, allRules)
            
            // An exact match means the whole normalized name is itself a user keyword that the
            // matcher also reported; for example, a name normalizing to "milk" with a user rule
            // "milk" gets confidence 1.0.
            val isExactKeywordMatch = dbRulesMap.containsKey(normalizedItem) && 
                                      matchResult.matchedKeywords.contains(normalizedItem)
            // True when any single-word user rule points at the matched category, whichever
            // keyword actually matched.
            val hasUserOverride = matchResult.categoryId != null && allRules.any { 
                it.isUserDefined && it.categoryId == matchResult.categoryId && !it.keywordToken.contains(' ') 
            }
            
            // For example, no category gives 0.0, and a full 1.0 match to a category that has a
            // single-word user rule but no exact keyword match is lowered to 0.96. Any other match
            // keeps the matcher's score.
            val confidence = when {
                matchResult.categoryId == null -> 0.0
                isExactKeywordMatch -> 1.0 
                matchResult.confidence >= 1.0f && (allRules.isNotEmpty() && hasUserOverride) -> 0.96
                else -> matchResult.confidence.toDouble()
            }

            // Names with no match are written too, which clears their category with confidence
            // 0.0.
            val rows = itemDao.updateItemsByRawName(itemName, matchResult.categoryId, confidence)
            updatedCount += rows
            itemDao.updateProductCategoryByRawName(itemName, matchResult.categoryId)
        }
        return updatedCount
    }

    /**
     * Re-runs classification for candidate items with the current rules.
     * Matches to [categoryId] get a confidence of at most 0.96.
     * @param forceRescan If true, every item is a candidate.
     */
    suspend fun reassignCategory(
        categoryId: Long, 
        forceRescan: Boolean,
        manualAliases: List<String>
    ): Int {
        // Normalized single-word rule keywords, used to pick candidate items
        val allDbRules = ruleDao.getAllRules()
        // Built from all rules, whether user-defined or not.
        val siblingKeywords = allDbRules.filter { !it.keywordToken.contains(" ") }
                                       .map { keywordMatcher.normalize(it.keywordToken) }
                                       .toHashSet()
        
        val categoryItems = itemDao.getAllTransactionItems()
        // With no items, nothing is matched and 0 is returned.
        if (categoryItems.isEmpty()) return 0
        
        val candidates = categoryItems.filter { 
            val assigned = it.assignedCategoryId
            val normalizedName = keywordMatcher.normalize(it.rawItemName)
            // Candidates: unknown items, items mentioning a rule keyword or a manual alias, or everything if forceRescan is on
            assigned == null || assigned == 1L || forceRescan ||
                siblingKeywords.any { keyword -> normalizedName.contains(keyword) } ||
                manualAliases.any { alias -> normalizedName.contains(keywordMatcher.normalize(alias)) }
        }
        
        // Grouping lets the matcher run once per name; only the first item of each group is
        // compared with the stored category below.
        val candidatesByName = candidates.groupBy { it.rawItemName }
        
        var totalUpdated = 0
        for ((itemName, items) in candidatesByName) {
            // Take a representative stored in category 5 at 0.80 and a new match to category 5 at
            // 0.90. It is written, since 0.80 < 0.96 and 0.90 > 0.80. Once the stored score is
            // 0.96 or more, the same category is not rewritten.
            val representative = items.first()
            val matchResult = keywordMatcher.categorize(itemName, allDbRules)
            
            // Unmatched names are left unchanged here, unlike categorizeRawItems, which clears
            // them.
            if (matchResult.categoryId != null) {
                val matchedCategoryId = matchResult.categoryId
                val baseConfidence = matchResult.confidence.toDouble()
                
                // Cap the confidence of matches to the target category
                val finalConfidence = if (matchedCategoryId == categoryId) minOf(baseConfidence, 0.96) else baseConfidence
                
                // Write if the category changes or the new match is more confident
                val shouldWrite = representative.assignedCategoryId == null || 
                                representative.assignedCategoryId != matchedCategoryId ||
                                (representative.confidenceScore < 0.96 && finalConfidence > representative.confidenceScore)

                if (shouldWrite) {
                    totalUpdated += itemDao.updateItemsByRawName(itemName, matchedCategoryId, finalConfidence)
                    itemDao.updateProductCategoryByRawName(itemName, matchedCategoryId)
                }
            }
        }
        // Sum of rows written across all names that passed shouldWrite.
        return totalUpdated
    }

    /**
     * Each segment comes from days since last purchase, purchase count, revenue and the business
     * type, and the whole list is written back in one call. No customers means no write.
     */
    suspend fun assignCustomerSegments(businessType: BusinessType) {
        this.businessType = businessType
        val customers = itemDao.getAllCustomers()
        if (customers.isEmpty()) return

        val updatedCustomers = customers.map { customer ->
            customer.copy(
                segment = segmentLabel(customer.lastPurchaseDays, customer.purchases, customer.revenue, businessType)
            )
        }

        itemDao.insertCustomers(updatedCustomers)
    }

    /**
     * Removes invalid user rules and adds user rules for keywords taken from the names
     * of categories with an id above 9. Returns the number of removed rules.
     */
    suspend fun loadSettings(): Int {
        var allRules = ruleDao.getAllRules()
        // With no rules at all, the method also returns before adding any category keywords.
        if (allRules.isEmpty()) return 0

        // 1. Cleaning up: remove empty, flagged, or likely bad user rules
        var cleanedCount = 0
        allRules.filter { 
            // Built-in rules are never selected for deletion.
            if (!it.isUserDefined) return@filter false
            val token = keywordMatcher.normalize(it.keywordToken)
            
            val isTooShort = token.isEmpty()
            
            // Heuristic: category 3, low weight, and a wheel-disc phrase -> it's likely a bad rule
            val isLikelyBadRule = it.categoryId == 3L && it.weight <= 6.0 && 
                    (token.contains("диск") && (token.contains("колес") || token.contains("лит") || token.contains("штамп")))
            
            // A user rule is removed if its normalized token is empty, if the matcher flags it as
            // specific, or if it meets the category-3 heuristic.
            isTooShort || keywordMatcher.isSpecificKeyword(token) || isLikelyBadRule
        }.forEach { 
            // Deletion goes by raw keyword, so every user rule with that keyword is removed;
            // cleanedCount counts the filtered rules, not the deleted rows.
            ruleDao.deleteUserRulesByKeyword(it.keywordToken)
            cleanedCount++
        }
        
        if (cleanedCount > 0) {
            // Reload so that the duplicate checks below see the pruned rule set.
            allRules = ruleDao.getAllRules()
        }

        // 2. Extract aliases from the categories in the system
        val allCategories = ruleDao.getAllCategories()
        
        for (category in allCategories) {
            // Categories with id 9 or below never get rules from their names.
            if (category.id <= 9) continue
            
            // If the matcher extracts nothing, it falls back to the whitespace-split words of the
            // normalized name that have at least 3 characters.
            val rawKeywords = keywordMatcher.extractKeywords(category.name)
                .takeIf { it.isNotEmpty() } 
                ?: keywordMatcher.normalize(category.name).split(" ").filter { it.length >= 3 }

            val cleanedKeywords = collectKeywords(rawKeywords)

            for (kw in cleanedKeywords) {
                // 3. SANITY CHECK: Don't automate specific keywords
                if (keywordMatcher.isSpecificKeyword(kw)) continue

                // 4. SANITY CHECK: Skip keywords that already have a user rule in this or another category
                val alreadyInThis = allRules.any { it.isUserDefined && keywordMatcher.normalize(it.keywordToken) == kw && it.categoryId == category.id }
                // A keyword already held by a user rule in another category is skipped, so this
                // step does not move a keyword between categories.
                val inOtherCategory = allRules.any { it.isUserDefined && keywordMatcher.normalize(it.keywordToken) == kw && it.categoryId != category.id }
                
                if (inOtherCategory || alreadyInThis) continue 
                
                val rule = CategorizationRuleEntity(
                    categoryId = category.id,
                    keywordToken = kw,
                    weight = 2.5, 
                    isUserDefined = true
                )
                ruleDao.insertRule(rule)
            }
        }
        
        // Counts only deleted rules; inserted rules are not included.
        return cleanedCount
    }
}
