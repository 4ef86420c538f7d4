/*
 * Inserts the category on the IO dispatcher, publishes the items that insert updated and a status
 * message into the shared store, then reloads categories on IO. Any exception from the insert, the
 * message or the reload replaces the info text with an error message.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CategoryCreator(
    private val categoryId: Long,
    private val categoryName: String,
    private val store: AnalysisState
) {
    suspend fun create() {
        val errorUi = store.errorUi
        val infoUi = store.infoUi
        try {
            val result = withContext(Dispatchers.IO) { store.insertCategory(categoryId, categoryName) }

            store.uncategorizedItems.value = result.updatedItems
            // The message is chosen by what the insert changed: 3 updated items over 10 rows picks
            // the first text, no items but 4 rows picks the second, and 0 rows picks the last.
            infoUi.value = when {
                result.updatedItems.isNotEmpty() -> "Создана категория «$categoryName»: автоматически обновлено ${result.updatedItems.size} наименований (${result.rowCount} поз.)"
                result.rowCount > 0              -> "Создана категория «$categoryName»: перекатегоризировано ${result.rowCount} строк!"
                else                             -> "Создана категория «$categoryName» и применена к товару!"
            }
            errorUi.value = errorUi.value

            withContext(Dispatchers.IO) { store.reloadCategories() }
        } catch (e: Exception) {
            infoUi.value = "Ошибка создания категории: " + e.localizedMessage
        }
    }
}
