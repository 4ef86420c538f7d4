package app.core

import com.example.rfmanalytics.data.entities.BusinessType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** DashboardViewModel.setBusinessType's background switch, launched as ProfileSwitcher(viewModel, type, null). */
class ProfileSwitcher(private val viewModel: DashboardViewModel, private val type: BusinessType, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.switchProfile(type)
}

internal suspend fun DashboardViewModel.switchProfile( type: BusinessType ) {
    // loadingState is true only while the switch runs; finally resets it on success or failure.
    loadingState.value = true
    try {
        repository.loadItemsForType( type )
        selectionState.value = null
        messageState.value = "Профиль переключен: ${type.title}"
    } catch ( e: CancellationException ) {
        throw e
    } catch ( e: Exception ) {
        messageState.value = "Ошибка обновления профиля: ${e.localizedMessage}"
    } finally {
        loadingState.value = false
    }
}
