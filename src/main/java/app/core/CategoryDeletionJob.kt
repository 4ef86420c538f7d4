/*
 * Deletes a category through the DAO and clears the selected id if it pointed at that category. It
 * then writes a status or error message into the selected-segment state.
 */
package app.core

import com.example.rfmanalytics.data.entities.CategoryEntity
import kotlinx.coroutines.CancellationException

class CategoryDeletionJob(
    private val dashboard: CategoriesViewModel,
    private val category: CategoryEntity
) {
    suspend fun invoke() {
        val selectedCustomer = dashboard.selectedCustomer
        val selectedSegment = dashboard.selectedSegment

        try {
            val store = dashboard.source.categoryDao
            val id = category.id
            // The count is read before the delete so the message can report how many products were
            // unlinked.
            val linkedCount = store.getLinkedProductsCount(id)

            store.deleteCategorySafely(category)
            val selectedId = selectedCustomer.value as Long?
            if (selectedId != null && selectedId == id) {
                selectedCustomer.value = null
            }

            if (linkedCount > 0) {
                selectedSegment.value = "Категория '${category.name}' удалена (отвязано $linkedCount товаров)"
            } else {
                selectedSegment.value = "Категория '${category.name}' удалена"
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is not reported as a deletion error.
            throw e
        } catch (e: Exception) {
            // A failure at any earlier step, including the count, lands here, and the selection
            // stays unchanged if the failure came before it was cleared.
            selectedSegment.value = "Ошибка удаления: ${e.localizedMessage}"
        }
    }
}
