package app.core

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.example.rfmanalytics.data.sync.AiRulesAutoSyncWorker
import com.example.rfmanalytics.data.sync.ReceiptAutoSyncWorker
import java.util.concurrent.TimeUnit

/**
 * Periodic receipt sync (ReceiptAutoSyncWorker) under "ReceiptAutoSyncPeriodicWork", the name the
 * auto-sync switch cancels; a new interval replaces the running schedule.
 */
object ReceiptSyncScheduler {
    @JvmStatic
    fun schedule(context: Context, intervalHours: Long) {
        val request = PeriodicWorkRequestBuilder<ReceiptAutoSyncWorker>(intervalHours.coerceAtLeast(1L), TimeUnit.HOURS).build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("ReceiptAutoSyncPeriodicWork", ExistingPeriodicWorkPolicy.UPDATE, request)
    }
}

/** Periodic two-way AI rules sync (AiRulesAutoSyncWorker) under "AiRulesAutoSyncPeriodicWork". */
object AiRulesSyncScheduler {
    @JvmStatic
    fun schedule(context: Context, intervalHours: Long) {
        val request = PeriodicWorkRequestBuilder<AiRulesAutoSyncWorker>(intervalHours.coerceAtLeast(1L), TimeUnit.HOURS).build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("AiRulesAutoSyncPeriodicWork", ExistingPeriodicWorkPolicy.UPDATE, request)
    }
}
