package app.core

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Integrations screen, PRO (checked by the caller, SettingsActionHandler 3 with the picked file):
 * restores the database from a .rfmbackup through BackupRestorer while wizardVisible, the
 * state's isRestoringNow, is on, shows its message and reloads the database size and rules count.
 */
@Suppress("UNUSED_PARAMETER")
class ReceiptsImportJob(
    private val viewModel: IntegrationsViewModel,
    private val context: Context,
    private val uri: Uri,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.wizardVisible.value = true
        try {
            val restore = BackupRestorer(context, viewModel.databaseBackupManager, uri, null) as suspend CoroutineScope.() -> Any?
            val result = withContext(Dispatchers.IO, restore) as BackupRestoreResult
            viewModel.pendingError.value = result.message
            viewModel.lastSyncTime.value = BackupWriter.lastBackupTime(context)
            viewModel.trainedRulesCount.value = viewModel.aiRulesSyncManager.countTrainedRules()
        } finally {
            viewModel.wizardVisible.value = false
        }
    }
}
