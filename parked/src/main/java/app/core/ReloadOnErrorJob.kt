package app.core

class ReloadOnErrorJob(
    private val errorState: StateValue,
    private val loader: StateLoader,
    private val target: BrandingViewModel
) {
    suspend fun invoke() {
        val error = (errorState.value as LoadState).error
        if (error != null) {
            // Suspends until the request is answered; only then is the company cleared.
            loader.requestState(error)
            target.selectedCompany.value = null
        }
    }
}
