package app.core

/**
 * The receipts list row's copy with a new category, as CategoryActions calls it (Java cannot call
 * the data class's copy with defaults). The mask is that copy's: fields whose bit is set keep their
 * value, so kind 1 (mask 11, bit 2 set) keeps the row's category id and only shows the new name.
 */
object CategorySummary {
    @JvmStatic
    fun copyWithCategory(item: ItemRecord, categoryId: Long, categoryName: String, mask: Int): ItemRecord =
        item.copy(categoryId = if (mask and 2 != 0) item.categoryId else categoryId, categoryName = categoryName)
}
