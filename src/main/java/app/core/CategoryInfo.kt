package app.core

/** A category's matching configuration: its keywords, the words an item name must contain and its weight. */
data class CategoryInfo(
    val id: Long,
    val name: String,
    val primaryKeywords: List<String>,
    val mustContainInName: List<String>,
    val requiredKeywords: List<String>,
    val productKeywords: List<String>,
    val isService: Boolean,
    val weight: Double
)
