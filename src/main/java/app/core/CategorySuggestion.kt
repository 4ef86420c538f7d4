package app.core

/** One item name that took a category after a manual choice, with the number of its rows. */
data class CategorySuggestion(val itemName: String, val categoryId: Long, val categoryName: String, val itemCount: Int)
