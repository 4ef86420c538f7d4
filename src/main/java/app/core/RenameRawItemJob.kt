package app.core

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * CategoryActions kind 1: a new category typed for an item. The repository creates it (or takes
 * the one of that name) with the default margin 0.3, and it is then pinned for the item and
 * applied to similar items as a chosen category is (CategoryAssigner).
 */
class RenameRawItemJob(
    private val vm: DashboardViewModel,
    private val categoryName: String,
    private val rawName: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val categoryId = try {
            withContext(Dispatchers.IO) { vm.repository.categorizeWithRules(categoryName, 0.3).first }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            vm.messageState.value = "Ошибка создания категории: " + e.localizedMessage
            return
        }
        CategoryAssigner(vm, rawName, categoryId, categoryName, null).invoke(scope)
    }
}
