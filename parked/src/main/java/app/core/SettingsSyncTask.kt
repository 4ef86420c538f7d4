package app.core

class SettingsSyncTask(
    private val stateFlow: TargetSink,
    private val repository: StateLoader,
    private val target: IntegrationsViewModel,
) {
    suspend fun run() {
        val st = stateFlow.value
        val pending = st.pendingToken
        // Nothing happens without a pending token. The error is cleared only after requestState
        // returns without throwing.
        if (pending != null) {
            repository.requestState(pending)
            target.pendingError.value = null
        }
    }
}
