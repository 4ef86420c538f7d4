package app.core

import com.example.rfmanalytics.data.entities.BusinessType

internal suspend fun DashboardViewModel.switchProfile( type: BusinessType ) {
    // selectedDate is true only while the switch runs; finally resets it on success or failure.
    selectedDate.value = true
    try {
        repository.switchBusinessType( type )
        selectedCustomer.value = null
        selectedSegment.value = "Профиль переключен: ${type.title}"
    } catch ( e: Exception ) {
        selectedSegment.value = "Ошибка обновления профиля: ${e.localizedMessage}"
    } finally {
        selectedDate.value = false
    }
}
