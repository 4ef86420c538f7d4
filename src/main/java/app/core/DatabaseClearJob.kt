/*
 * Wipes all stored data for the dashboard. It records a manual-clear flag in preferences before
 * calling the repository, then resets the selection, filters, items, search and dialog state.
 * loadingState stays raised for the whole run, and messageState reports the outcome.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.CancellationException

/**
 * clearDatabase
 *
 * Отмечает ручную очистку в SharedPreferences, удаляет все данные через репозиторий
 * и сбрасывает фильтры и состояние экрана.
 */
suspend fun DashboardViewModel.clearDatabase() {
    loadingState.value = true
    try {
        val prefs = appContext.getSharedPreferences("onboarding_prefs", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("user_manually_cleared_db", true).apply()

        repository.clearAllData()

        selectionState.value = null
        filterSelection.value = null
        itemsState.value = emptyList<Any>()
        searchQuery.value = ""
        filterText.value = ""
        dialogState.value = null
        messageState.value = "База очищена: все чеки, товары и клиенты удалены"
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        messageState.value = "Ошибка очистки: ${e.localizedMessage}"
    } finally {
        loadingState.value = false
    }
}
