/*
 * Merges a batch of incoming categorization rule drafts into the store held by AiRulesSyncManager
 * and reports how many were imported, overwritten and skipped. It loads categories and existing
 * rules into maps keyed by trimmed lowercase text, collapses the batch to one draft per keyword,
 * then for each draft finds or creates its category and inserts, replaces, updates or skips the
 * rule. Both maps are updated as rows are written, so later drafts see earlier results. Automatic
 * rule links are rebuilt on the IO dispatcher only if something changed, and any non-cancellation
 * exception becomes a failed result.
 */
package app.core

import com.example.rfmanalytics.data.entities.CategorizationRuleEntity
import com.example.rfmanalytics.data.entities.CategoryEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

internal suspend fun AiRulesSyncManager.syncRules(batch: RuleBatch): BatchResult {
    var imported = 0
    var overwritten = 0
    var skipped = 0
    return try {
        val safeDao = store

        // Mutable so that categories created in the loop below are reused by later drafts instead
        // of being inserted again.
        val categoriesByLookup = safeDao.getAllCategories().associateBy { category ->
            category.name.lowercase(Locale.ROOT).trim()
        }.toMutableMap()

        // Rules with a blank keyword are dropped. When several rules share a keyword,
        // shouldReplaceRule decides which one stays in the map, and only that one is compared
        // against incoming drafts.
        val existingRulesByKeyword = safeDao.getAllRules()
            .mapNotNull { rule ->
                val token = rule.keywordToken.lowercase(Locale.ROOT).trim()
                if (token.isEmpty()) {
                    null
                } else {
                    token to rule
                }
            }
            .fold(mutableMapOf<String, CategorizationRuleEntity>()) { rulesByKeyword, (token, rule) ->
                val current = rulesByKeyword[token]
                if (current == null || shouldReplaceRule(rule, current)) {
                    rulesByKeyword[token] = rule
                }
                rulesByKeyword
            }

        // Drafts with a blank keyword or category name count as skipped. The rest are grouped by
        // trimmed lowercase keyword, so "Coffee " and "coffee" collide: three such drafts add 2 to
        // skipped and keep one.
        val deduplicatedIncomingRules = batch.rules
            .mapNotNull { draft ->
                val key = draft.keyword.trim().lowercase(Locale.ROOT)
                val categoryName = draft.categoryName.trim()
                if (key.isEmpty() || categoryName.isEmpty()) {
                    skipped += 1
                    return@mapNotNull null
                }
                key to draft
            }
            .groupBy(keySelector = { it.first }, valueTransform = { it.second })
            .mapValues { (_, drafts) ->
                // Every duplicate keyword beyond the kept one counts as skipped.
                skipped += drafts.size - 1
                // Prefer user-defined rules, then the newest, then the most confident.
                drafts.maxWithOrNull(
                    compareBy<ParsedRule> { it.isUserDefined }
                        .thenBy { it.lastUpdatedEpochMs }
                        .thenBy { it.weight }
                ) ?: drafts.first()
            }

        // Drafts are visited in the order their keywords first appeared in the batch.
        for ((_, draft) in deduplicatedIncomingRules) {
            val categoryName = draft.categoryName.trim()
            val categoryLookup = categoryName.lowercase(Locale.ROOT)
            // A new category is inserted once and cached, rebuilt with the id returned by
            // insertCategory so rules below reference the stored row.
            val category = categoriesByLookup.getOrPut(categoryLookup) {
                val newCategory = CategoryEntity(
                    name = categoryName
                )
                val newId = safeDao.insertCategory(newCategory)
                CategoryEntity(id = newId, name = categoryName)
            }

            val keyword = draft.keyword.trim()
            val keywordLookup = keyword.lowercase(Locale.ROOT)
            val existingRule = existingRulesByKeyword[keywordLookup]

            // The new rule keeps the draft's trimmed keyword in its original casing, while the map
            // key is lowercased.
            if (existingRule == null) {
                val createdRule = CategorizationRuleEntity(
                    categoryId = category.id,
                    keywordToken = keyword,
                    weight = draft.weight,
                    isUserDefined = draft.isUserDefined,
                    lastUpdatedEpochMs = draft.lastUpdatedEpochMs
                )
                safeDao.insertRule(createdRule)
                existingRulesByKeyword[keywordLookup] = createdRule
                imported += 1
                continue
            }

            when {
                // An existing user-defined rule yields only to a user-defined draft with a
                // strictly newer timestamp: at 1000 versus 1000 the draft is skipped, as is any
                // automatic draft.
                existingRule.isUserDefined -> {
                    if (draft.isUserDefined) {
                        if (draft.lastUpdatedEpochMs > existingRule.lastUpdatedEpochMs) {
                            safeDao.deleteUserRulesByKeyword(keyword)
                            val replacementRule = CategorizationRuleEntity(
                                categoryId = category.id,
                                keywordToken = keyword,
                                weight = draft.weight,
                                isUserDefined = true,
                                lastUpdatedEpochMs = draft.lastUpdatedEpochMs
                            )
                            safeDao.insertRule(replacementRule)
                            existingRulesByKeyword[keywordLookup] = replacementRule
                            overwritten += 1
                        } else {
                            skipped += 1
                        }
                    } else {
                        skipped += 1
                    }
                }

                // Reached only when the existing rule is automatic, so a user-defined draft
                // replaces it whatever the timestamps.
                draft.isUserDefined -> {
                    safeDao.deleteUserRulesByKeyword(keyword)
                    val replacementRule = CategorizationRuleEntity(
                        categoryId = category.id,
                        keywordToken = keyword,
                        weight = draft.weight,
                        isUserDefined = true,
                        lastUpdatedEpochMs = draft.lastUpdatedEpochMs
                    )
                    safeDao.insertRule(replacementRule)
                    existingRulesByKeyword[keywordLookup] = replacementRule
                    overwritten += 1
                }

                // Automatic over automatic: the copy keeps the existing row's remaining fields,
                // including its keyword token, and takes the draft's category, weight and
                // timestamp.
                draft.lastUpdatedEpochMs > existingRule.lastUpdatedEpochMs -> {
                    val updatedRule = existingRule.copy(
                        categoryId = category.id,
                        weight = draft.weight,
                        isUserDefined = false,
                        lastUpdatedEpochMs = draft.lastUpdatedEpochMs
                    )
                    safeDao.insertRule(updatedRule)
                    existingRulesByKeyword[keywordLookup] = updatedRule
                    overwritten += 1
                }

                else -> skipped += 1
            }
        }

        // The relinked count is reported only in the message, not as a separate field.
        val rebuildRelinkedCount = if (imported > 0 || overwritten > 0) {
            withContext(Dispatchers.IO) {
                rebuildAutomaticRuleLinks()
            }
        } else {
            0
        }

        BatchResult(
            success = true,
            importedCount = imported,
            updatedCount = overwritten,
            skippedCount = skipped,
            message = "Правила ИИ обновлены (добавлено $imported, обновлено $overwritten, пересчитано позиций: $rebuildRelinkedCount)"
        )
    } catch (e: CancellationException) {
        // Rethrown before the generic catch, because CancellationException is an Exception and
        // would otherwise be turned into a failure result instead of cancelling the coroutine.
        throw e
    } catch (e: Exception) {
        // Counts are reported as zero even if some rows were written before the exception.
        BatchResult(
            success = false,
            importedCount = 0,
            updatedCount = 0,
            skippedCount = 0,
            message = "Ошибка объединения правил ИИ: ${e.localizedMessage}"
        )
    }
}
