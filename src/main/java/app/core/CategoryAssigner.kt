/*
 * Assigns a category to an item name through the repository on the IO dispatcher. It then patches
 * the view model's cached list, sets a status message and refreshes. Any exception becomes an
 * error message in uiState, except cancellation, which propagates.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CategoryAssigner(
    private val vm: DashboardViewModel, private val itemName: String, private val categoryId: Long, private val categoryName: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val result = withContext(Dispatchers.IO) {
                vm.repository.applyCategoryToRawItem(categoryId, itemName) to categoryName
            }

            val localCache = result.first
            val displayName = result.second
            val newCache = (vm.itemsState.value as List<ItemRecord>).toMutableList()
            for (i in newCache.indices) {
                val s = newCache[i]
                // Trimming, lowercasing and mapping ё to е means "Ёлка " matches a returned key
                // "елка".
                val normalized = s.rawItemName.trim().lowercase().replace('ё', 'е')
                // A row is updated if its raw name equals itemName ignoring case, or if its
                // normalized form is in the returned set.
                if (s.rawItemName.equals(itemName, ignoreCase = true) || normalized in localCache) {
                    newCache[i] = s.copy(
                        categoryId = categoryId,
                        categoryName = displayName
                    )
                }
            }
            vm.itemsState.value = newCache

            // More than one returned name means similar items were updated too, so the message
            // reports the count.
            vm.messageState.value = if (localCache.size > 1) {
                "Категория «$displayName» применена к похожим позициям (${localCache.size} наимен.)"
            } else {
                "Для «$itemName» закреплена категория «$displayName»"
            }

            // The refresh runs only after the cache and message are set, and its failures also
            // land in the error message.
            withContext(Dispatchers.IO) { RefreshJob(vm).run() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            vm.messageState.value =
                "Ошибка обновления категории: ${e.localizedMessage}"
        }
    }
}
