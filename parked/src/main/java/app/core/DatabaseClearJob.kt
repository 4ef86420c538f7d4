package app.core

import android.content.Context

/**
 * clearDatabase
 *
 * Отмечает ручную очистку в SharedPreferences, удаляет все данные через репозиторий
 * и сбрасывает фильтры и состояние экрана.
 */
suspend fun DashboardViewModel.clearDatabase() {
    isClearingDb.value = true
    try {
        val prefs = appContext.getSharedPreferences("onboarding_prefs", Context.MODE_PRIVATE)
        // Written before clearAll, so the flag stays set even if clearing throws. apply() saves
        // asynchronously.
        prefs.edit().putBoolean("user_manually_cleared_db", true).apply()

        repository.clearAllData()

        // Filters and details are reset so nothing on screen still refers to deleted data.
        selectedCategoryFilter.value = null
        selectedClientFilter.value = null
        segmentItems.value = emptyList()
        searchQuery.value = ""
        itemSearchQuery.value = ""
        selectedItemSalesDetail.value = null
        importResultMessage.value = "База очищена: все чеки, товары и клиенты удалены"
    } catch (e: Exception) {
        importResultMessage.value = "Ошибка очистки: ${e.localizedMessage}"
    } finally {
        isClearingDb.value = false
    }
}
