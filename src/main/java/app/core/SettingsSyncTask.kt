/*
 * Shows the pending snackbar message, if any, and then clears the view model's pending error. A
 * null message does nothing.
 */
package app.core

import androidx.compose.material3.SnackbarHostState as StateLoader
import androidx.compose.runtime.State

class SettingsSyncTask(
    private val stateFlow: State<IntegrationsUiState>,
    private val repository: StateLoader,
    private val target: IntegrationsViewModel,
) {
    suspend fun run() {
        val st = stateFlow.value
        val pending = st.snackbarMessage
        if (pending != null) {
            repository.showSnackbar(pending)
            target.pendingError.value = null
        }
    }
}
