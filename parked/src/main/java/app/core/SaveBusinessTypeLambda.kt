/*
 * Saves the chosen business type through the reports view model's settings repository from a
 * coroutine.
 */
package app.core

import com.example.rfmanalytics.data.entities.BusinessType

import java.util.concurrent.CancellationException

class SaveBusinessTypeLambda(
    val owner: ReportsViewModel,
    val businessType: BusinessType,
) {
    // Cancellation is rethrown; any other failure is ignored.
    open suspend fun invoke() {
        try {
            owner.settingsRepository.updateBusinessType(businessType)
        } catch (cause: CancellationException) {
            // Rethrowing lets coroutine cancellation keep spreading rather than being caught by
            // the generic handler below.
            throw cause
        } catch (e: Exception) {
        }
    }
}
