package app.core

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** CategoryActions kind 2: renames a category from the receipts list, with the result message. */
class RenameCategoryJob(
    private val categoryId: Long,
    private val newName: String,
    completion: Continuation<*>?,
    private val vm: DashboardViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            vm.repository.categoryRepository.renameCategory(categoryId, newName)
            vm.messageState.value = "Категория переименована в \"${newName.trim()}\""
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            vm.messageState.value = "Ошибка переименования: ${e.localizedMessage}"
        }
    }
}
