/*
 * Pins a category to every loaded item whose raw name contains the given name, then tells the user
 * what happened. It saves the pin in the repository, reloads data off the main thread, and looks
 * up the category's display name from the UI state. It then rewrites the current period's items in
 * place and emits a status message.
 */
package app.core

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Закрепляет категорию за позициями с этим названием и сообщает пользователю. */
class AssignCategoryRoutine(val categoryId: Long, val categoryName: String, val viewModel: DashboardViewModel) { suspend operator fun invoke() {
    val messages = viewModel.selectedSegment
    try {
        viewModel.repository.pinCategory(categoryId, categoryName)
        // Reloading happens before the name lookup, so a category added by the pin can already
        // appear in uiState.
        withContext(Dispatchers.IO) { ResumeFetchRoutine(viewModel)() }
        val s = viewModel.uiState.value
        val name =
            s.categories.find { it.id == categoryId }?.name ?: "Категория #$categoryId"
        viewModel.currentPeriod.value = viewModel.currentPeriod.value.map {
                // This is a substring match, so "Coffee" also retags "Coffee Shop 12".
                if (it.rawName.contains(categoryName)) { TransactionItem(it.id, categoryId, it.rawName, name)
                } else { it
                    }
        }
        messages.tryEmit("Для «$categoryName» закреплена категория «$name»")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        messages.tryEmit("Ошибка обновления категории: " + e.getLocalizedMessage())
    }
} }
