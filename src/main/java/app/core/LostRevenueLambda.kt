/*
 * Recomputes the lost-revenue summary from the owner's repository for the stored business type and
 * replaces the whole UI state.
 */
package app.core

import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.domain.usecases.LostRevenueSummary

import kotlinx.coroutines.flow.update

class LostRevenueLambda(
    val owner: LostRevenueViewModel,
) {
    // Loads the summary for the current business type and publishes it with the licence flag.
    suspend fun invoke(isPro: Boolean) {
        val business: BusinessType = owner.settings.getBusinessType()
        val result: LostRevenueSummary = owner.repository.computeLostRevenue(business)
        owner.uiState.update {
            // The positional fields are the new summary, the business type, the licence flag and
            // a fixed false.
            LostRevenueUiState(result, business, isPro, false)
        }
    }
}
