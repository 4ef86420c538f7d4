/*
 * Turns an AI rules file to and from JSON. RuleBatch.toJson writes the header fields and a "rules"
 * array of one object per rule, and parseRuleBatch reads the same keys back, filling defaults for
 * any optional key that is absent. BatchResult carries the counts and message of merging a batch.
 */
package app.core

import org.json.JSONArray
import org.json.JSONObject

/** One rule of an AI rules file (.rfmrules / rfm_ai_rules.json). */
data class ParsedRule(
    val keyword: String,
    val categoryName: String,
    val weight: Double = 1.0,
    val lastUpdatedEpochMs: Long = 0,
    val isUserDefined: Boolean = false,
)

/** The content of an AI rules file. */
data class RuleBatch(
    val schemaVersion: Int,
    val domain: String,
    val generatedAtEpochMs: Long,
    val rules: List<ParsedRule>,
) {
    /**
     * Rules are written in list order, with all five keys on every rule; org.json's put rejects a
     * NaN or infinite weight with JSONException.
     */
    fun toJson(): String {
        val array = JSONArray()
        for (rule in rules) {
            array.put(
                JSONObject()
                    .put("keyword", rule.keyword)
                    .put("categoryName", rule.categoryName)
                    .put("weight", rule.weight)
                    .put("lastUpdatedEpochMs", rule.lastUpdatedEpochMs)
                    .put("isUserDefined", rule.isUserDefined)
            )
        }
        return JSONObject()
            .put("schemaVersion", schemaVersion)
            .put("domain", domain)
            .put("generatedAtEpochMs", generatedAtEpochMs)
            .put("rules", array)
            .toString()
    }
}

/** Parses an AI rules file; throws JSONException when it is not one. */
fun parseRuleBatch(json: String): RuleBatch {
    // Malformed text, or a missing or non-array "rules", throws JSONException, so a bad file
    // yields no batch rather than part of one.
    val root = JSONObject(json)
    val array = root.getJSONArray("rules")
    // keyword and categoryName are required (getString throws when they are absent); the rest
    // default, so {"keyword":"milk","categoryName":"Dairy"} parses with weight 1.0, timestamp 0
    // and isUserDefined false.
    val rules = (0 until array.length()).map { i ->
        val o = array.getJSONObject(i)
        ParsedRule(
            keyword = o.getString("keyword"),
            categoryName = o.getString("categoryName"),
            weight = o.optDouble("weight", 1.0),
            lastUpdatedEpochMs = o.optLong("lastUpdatedEpochMs", 0),
            isUserDefined = o.optBoolean("isUserDefined", false),
        )
    }
    // A file without a header still parses, as schema 1, domain "GROCERY" and timestamp 0; an
    // empty rules array gives a batch with no rules.
    return RuleBatch(root.optInt("schemaVersion", 1), root.optString("domain", "GROCERY"), root.optLong("generatedAtEpochMs", 0), rules)
}

/** Outcome of merging a rules batch. */
data class BatchResult(
    val success: Boolean,
    val importedCount: Int,
    val updatedCount: Int,
    val skippedCount: Int,
    val message: String,
)
