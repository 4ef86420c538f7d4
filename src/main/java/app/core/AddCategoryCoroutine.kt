package app.core

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * AddCategoryTask: adds a category, reports the result and passes the new id to the listener.
 */
class AddCategoryCoroutine(
    private val repo: CategoriesViewModel,
    private val categoryName: String,
    private val listener: CategoryListener
) {
    /**
     * addCategory runs on the caller's dispatcher, and only the listener call moves to Main. An
     * exception thrown by the listener is also reported as a failed add.
     */
    suspend fun run(
    ) {
        try {
            // 1. Сохраняем категорию с наценкой по умолчанию 0.3
            val newCategoryId = repo.categoryRepository.addCategory(
                categoryName,
                0.3
            )

            // 2. Сообщаем об успехе
            repo.statusMessage.value =
                "Категория \"${categoryName.trim()}\" успешно добавлена!"

            // 3. Уведомляем слушателя в главном потоке
            withContext(Dispatchers.Main) {
                listener.onCategoryAdded(
                    newCategoryId
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Сообщаем об ошибке
            repo.statusMessage.value =
                "Ошибка добавления категории: ${e.localizedMessage}"
        }
    }
}
