/*
 * Shows the load state's error in a snackbar and, once that call returns, clears the selected
 * company; with no error it does nothing.
 */
package app.core

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State

class ReloadOnErrorJob(
    private val errorState: State<*>,
    private val loader: SnackbarHostState,
    private val target: BrandingViewModel
) {
    suspend fun invoke() {
        val error = (errorState.value as LoadState).error
        if (error != null) {
            loader.showSnackbar(error)
            target.selectedCompany.value = null
        }
    }
}
