/*
 * Runs a check step and then a verify step, and writes the outcome into the view model's state.
 * isAutoSyncing stays true for the whole run, and finally clears it on every path.
 */
package app.core

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope

class ChecksLoadCoroutine(
    val vm: IntegrationsViewModel,
    val block: suspend () -> SyncResult,
    val verify: suspend () -> SyncResult,
    val context: Context,
    val logTag: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
override suspend fun invoke(scope: CoroutineScope) { with(vm) {
    isAutoSyncing.value = true
    try {
        val checkResult = block()
        if (!checkResult.success) {
            pendingError.value = checkResult.message
            return
        }
        val loadResult = verify()
        lastSyncTime.value = BackupWriter.lastBackupTime(context)
        // The verify message is appended only when its count is positive; a count of 0 leaves just
        // the check message.
        pendingError.value = if (loadResult.count > 0) checkResult.message + " " + loadResult.message else checkResult.message
        isPosSelected.value = false
    } catch (e: CancellationException) {
        // Rethrown so that cancellation is not reported as a sync error.
        throw e
    } catch (e: Exception) {
        pendingError.value = "$logTag: ${e.localizedMessage}"
    } finally {
        isAutoSyncing.value = false
    }
}
}
}
