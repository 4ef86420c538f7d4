package app.core

/**
 * Loads the lost revenue summary for the current business type and publishes it to the UI state.
 */
class LoadSummaryCoroutine(
    private val holder: LostRevenueViewModel
) {
    suspend fun run(
    ) {
        val businessType = holder.businessTypeRepository.getCurrentBusinessType()
        val sumData = LostRevenueCalculator.calculate(holder.repository, businessType)
        val uiState = holder.uiState
        // This is a compare-and-set retry. If uiState changed after it was read, it retries with
        // the fresh value, so a concurrent isPro update is kept.
        while (true) {
            val current = uiState.value
            val isProCopy = current.isPro
            val next =
                LostRevenueUiState(
                isPro = isProCopy,
                summary = sumData,
                businessType = businessType,
                    isLoading = false
                )
            if (uiState.compareAndSet(current, next))
                break
        }
    }
}
