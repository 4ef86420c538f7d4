package app.core

/**
 * What ItemCategorizer.categorize picked for one item name: the category (null when nothing
 * scored), its confidence from 0 to 1 and the name tokens or keywords that matched.
 */
data class CategorizationResult(val categoryId: Long?, val confidence: Float, val matchedKeywords: List<String>)
