package app.core

import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.data.entities.CategoryEntity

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

    /** Adds a category under the trimmed name with its target margin; returns the new id. */
    suspend fun addCategory(name: String, targetMargin: Double): Long =
        categoryDao.insertCategory(CategoryEntity(name = name.trim(), targetMargin = targetMargin))

    suspend fun renameCategory(id: Long, newName: String) {
        val category = categoryDao.getAllCategories().first { it.id == id }
        categoryDao.updateCategory(category.copy(name = newName.trim()))
    }

    /** Keywords never turned into rules; no setting excludes any yet. */
    fun getExcludedKeywords(): Set<String> = emptySet()
}
