package app.core

import com.example.rfmanalytics.data.entities.CategorizationRuleEntity
import com.example.rfmanalytics.data.entities.CategoryEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the categories and categorization_rules tables.
 */
interface CategoryDao {
    suspend fun getAllCategories(): List<CategoryEntity>

    fun observeCategories(): Flow<List<CategoryEntity>>

    suspend fun insertCategory(category: CategoryEntity): Long

    suspend fun updateCategory(category: CategoryEntity)

    /** Unlinks the category's products, items and rules, then deletes it, in one transaction. */
    /** Products linked to the category (deleteCategorySafely unlinks them). */
    suspend fun getLinkedProductsCount(categoryId: Long): Int

    suspend fun deleteCategorySafely(category: CategoryEntity)

    suspend fun getAllRules(): List<CategorizationRuleEntity>

    suspend fun insertRule(rule: CategorizationRuleEntity)

    suspend fun insertRules(rules: List<CategorizationRuleEntity>)

    /** Deletes the rules that are not user-defined. */
    suspend fun deleteSystemRules()

    suspend fun deleteUserRulesByKeyword(keyword: String)
}
