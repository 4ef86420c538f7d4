package app.core

/** Rows a manual category choice changed, and the item names it spread to. */
data class CategorizeResult(val categorizedCount: Int, val suggestions: List<CategorySuggestion>)
