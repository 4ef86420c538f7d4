/*
 * Runs one connection check and records its outcome. It calls action with key, then loads checks
 * through block, and saves a ConnectionResult through SyncViewModel.saveVerifiedConnection. Each
 * stage first asks matchesVerification whether this check is still the current one. If it is not,
 * the stage stops without saving. Coroutine cancellation is always rethrown. Any other exception
 * is saved as FAILED. isChecking is cleared on every exit.
 */
package app.core

class SyncChecksCoroutine(
    private val action: SyncAction,
    private val key: String,
    private val block: suspend () -> SyncResult?,
    private val repository: SyncViewModel,
    private val context: android.content.Context,
    private val request: DeviceType,
    private val status: ConnectionResult,
    private val stateFlow: kotlinx.coroutines.flow.MutableStateFlow<MarketView?>,
    private val title: String
) {
    suspend fun run() {
        try {
            val firstResponse = action.invoke(key)
            // If the state no longer matches this request, status and key, the first response is
            // dropped and nothing is saved.
            val stillVerifying = SyncViewModel.matchesVerification(repository, request, status, stateFlow, key)
            if (!stillVerifying) {
                repository.isChecking.value = false
                return
            }
            if (!firstResponse.success) {
                SyncViewModel.saveVerifiedConnection(
                    context,
                    repository,
                    request,
                    status,
                    stateFlow,
                    key,
                    title,
                    ConnectionResult(ConnectionState.FAILED, firstResponse.message)
                )
                repository.isChecking.value = false
                return
            }

            // An exception from block becomes an unsuccessful SyncResult with count 0. The
            // connection then ends as SYNC_WARNING, not FAILED. Cancellation passes through so the
            // coroutine still stops.
            val checkResponse = try {
                block()
            } catch (cancelled: kotlinx.coroutines.CancellationException) {
                throw cancelled
            } catch (e: Exception) {
                SyncResult(false, 0, "Не удалось загрузить чеки. Попробуйте ещё раз.")
            }
            // The verification may have been superseded while the checks were loading
            if (!SyncViewModel.matchesVerification(repository, request, status, stateFlow, key)) {
                repository.isChecking.value = false
                return
            }
            // A null result counts as connected. For example, success with count 0 gives CONNECTED
            // and only the first message. Failure gives SYNC_WARNING and both messages joined by a
            // space.
            val resultState = if (checkResponse == null || checkResponse.success) {
                ConnectionState.CONNECTED
            } else {
                ConnectionState.SYNC_WARNING
            }
            val resultMessage = if (checkResponse == null || (checkResponse.success && checkResponse.count <= 0)) {
                firstResponse.message
            } else {
                "${firstResponse.message} ${checkResponse.message}"
            }

            SyncViewModel.saveVerifiedConnection(
                context,
                repository,
                request,
                status,
                stateFlow,
                key,
                title,
                ConnectionResult(resultState, resultMessage)
            )
            // The sync time is taken from the database file only when the checks reported at least
            // one item.
            if (checkResponse?.success == true && checkResponse.count > 0) {
                repository.lastSyncTime.value = repository.databaseBackupManager.databaseFileTime(context)
            }
        } catch (cancelled: kotlinx.coroutines.CancellationException) {
            throw cancelled
        } catch (e: Exception) {
            // This also catches exceptions thrown by saveVerifiedConnection itself. The failure is
            // saved without calling matchesVerification again.
            SyncViewModel.saveVerifiedConnection(
                context,
                repository,
                request,
                status,
                stateFlow,
                key,
                title,
                ConnectionResult(ConnectionState.FAILED, "Не удалось проверить подключение. Попробуйте ещё раз.")
            )
        } finally {
            // Runs after the early returns too, so the flag cannot stay set on any path.
            repository.isChecking.value = false
        }
    }
}
