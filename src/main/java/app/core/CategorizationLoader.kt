/*
 * Builds a grocery rule batch from the stored rules. It keeps one rule per normalized keyword,
 * chosen with the repository's replace check, and labels each rule with its category name.
 */
package app.core

suspend fun loadCategorization(repository: AiRulesSyncManager): RuleBatch {
    val categoriesById = repository.store.getAllCategories()
        .associateBy { it.id }
    val latestRulesByKeyword = repository.store.getAllRules()
        .mapNotNull { r ->
            val key = r.keywordToken.trim().lowercase()
            // Blank keywords are dropped, and case and spacing are ignored: " Milk " and "milk"
            // both give the key "milk" and compete for one slot.
            if (key.isEmpty()) return@mapNotNull null
            key to r
        }
        .groupBy({ it.first }, { it.second })
        .mapValues { (_, v) ->
            v.reduce { acc, candidate ->
                if (repository.shouldReplaceRule(candidate, acc)) candidate else acc
            }
        }
        .values
    // A rule is skipped when its category id matches no stored category.
    val serverRules = latestRulesByKeyword.mapNotNull { rule ->
        val categoryName = categoriesById[rule.categoryId]?.name ?: return@mapNotNull null
        ParsedRule(
            keyword = rule.keywordToken.trim(),
            categoryName = categoryName,
            weight = rule.weight,
            lastUpdatedEpochMs = rule.lastUpdatedEpochMs,
            isUserDefined = rule.isUserDefined
        )
    }
    return RuleBatch(
        schemaVersion = 1,
        domain = "GROCERY",
        generatedAtEpochMs = System.currentTimeMillis(),
        rules = serverRules
    )
}
