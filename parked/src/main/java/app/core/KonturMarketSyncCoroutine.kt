/*
 * Starts a Контур.Маркет sync. It passes Dialog.runSync the stored API token, the subscription
 * state, the storage objects of databaseBackupManager and a KonturSalesSync that uses the same
 * token.
 */
package app.core

import java.time.LocalDate

class KonturMarketSyncCoroutine(
    val context: android.content.Context,
    val databaseBackupManager: KonturMarketApi
) {
    suspend operator fun invoke(): SyncResult {
        // A missing preference becomes an empty string, and surrounding whitespace is trimmed.
        val token = context.getSharedPreferences("sync_prefs", android.content.Context.MODE_PRIVATE)
            .getString("kontur_api_token", null)
            .orEmpty()
            .trim()
        val hasActiveSubscription = AnalyticsScreens.isSubscriptionActive(context)
        return Dialog.runSync(
            title = "Контур.Маркет",
            apiKey = token,
            marketType = databaseBackupManager.marketType,
            subscriptionActive = hasActiveSubscription,
            analyticsRepository = databaseBackupManager.analyticsRepository,
            syncedBatchDao = databaseBackupManager.syncedBatchDao,
            syncer = KonturSalesSync(
                api = databaseBackupManager,
                token = token,
                today = LocalDate.now()
            )
        )
    }
}
