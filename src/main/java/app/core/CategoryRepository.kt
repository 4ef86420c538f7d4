package app.core

import com.example.rfmanalytics.data.entities.BusinessType

/**
 * Category settings of the repository: the categories and rules (categoryDao, categorizer) and the
 * business type whose category set is active, set by TransactionCategorizer.loadItemsForType.
 */
class CategoryRepository(val categoryDao: CategoryDao, val categorizer: ItemCategorizer) {
    @Volatile private var selectedType: BusinessType = BusinessType.GROCERY

    fun getBusinessType(): BusinessType = selectedType

    fun setBusinessType(type: BusinessType) {
        selectedType = type
    }

    /** Keywords never turned into rules; no setting excludes any yet. */
    fun getExcludedKeywords(): Set<String> = emptySet()
}
