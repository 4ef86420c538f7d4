package app.core

import android.content.Context

class ServiceStartJob(
    private val owner: IntegrationsViewModel,
    private val context: Context
) {
    suspend fun invoke() {
        owner.lastSyncTime.value = BackupWriter.lastBackupTime(context)
        // If the count throws, the database size set above stays.
        owner.trainedRulesCount.value = owner.aiRulesSyncManager.countTrainedRules()
    }
}
