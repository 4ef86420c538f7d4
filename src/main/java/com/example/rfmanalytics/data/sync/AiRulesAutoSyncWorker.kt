/*
 * Runs a background sync of AI rules, but only when the licence check passes. Each run looks up
 * its dependencies from the Hilt entry point. It casts the subscription manager to
 * SubscriptionManagerImpl to call validateLicense, then hands the context to the sync manager.
 */
package com.example.rfmanalytics.data.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.core.AiRulesSyncEntryPoint
import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CancellationException

class AiRulesAutoSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {
    private val context = appContext

    override suspend fun doWork(): Result {
        return try {
            val entryPoint = EntryPointAccessors.fromApplication(context, AiRulesSyncEntryPoint::class.java)
            val subscriptionManager = entryPoint.subscriptionManager().get() as SubscriptionManagerImpl
            // An invalid licence returns success, so the run counts as completed and the sync is
            // simply skipped.
            if (!subscriptionManager.validateLicense()) return Result.success()

            val syncManager = entryPoint.aiRulesSyncManager().get()
            syncManager.sync(context)
            Result.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
