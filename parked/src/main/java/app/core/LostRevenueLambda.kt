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
    // Loads the summary for the current business type and publishes it, keeping the details flag.
    open suspend fun invoke() {
        val business: BusinessType = owner.settings.getBusinessType()
        val result: LostRevenueSummary = calculateLostRevenue(owner.repository, business)
        owner.uiState.update {
            // The positional fields are the new summary, the business type, the previous
            // showDetails and a fixed false.
            LostRevenueUiState(result, business, it.showDetails, false)
        }
    }
}
