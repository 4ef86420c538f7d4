/*
 * Pulls new receipts from six sources in turn and posts one notification when any arrived, only if
 * the licence validates. Dependencies come from the Hilt entry point on each run. Each source's
 * syncReceipts result exposes a count, and the counts are summed to decide whether to notify. Any
 * exception ends the run as a failure, while cancellation is rethrown.
 */
package com.example.rfmanalytics.data.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.core.SyncNotifier
import app.core.ReceiptSyncEntryPoint
import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReceiptAutoSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {
    private val context = appContext

    override suspend fun doWork(): Result {
        return try {
            val entryPoint = EntryPointAccessors.fromApplication(context, ReceiptSyncEntryPoint::class.java)
            // If the bound manager is another implementation, this cast throws ClassCastException,
            // which the Exception catch below turns into a failure.
            val subscriptionManager = entryPoint.subscriptionManager().get() as SubscriptionManagerImpl
            // An invalid licence returns success without touching any source.
            if (!subscriptionManager.validateLicense()) return Result.success()

            val analyticsSyncer = entryPoint.analyticsSyncer().get()
            val moySkladApiSource = entryPoint.moySkladApiSource().get()
            val receiptImporter = entryPoint.receiptImporter().get()
            val konturMarketImporter = entryPoint.konturMarketImporter().get()
            val aqsiApiSource = entryPoint.aqsiApiSource().get()
            val ofdApiSource = entryPoint.ofdApiSource().get()

            // Each source is synced on the IO dispatcher, one after another
            val moyResult = withContext(Dispatchers.IO) { analyticsSyncer.syncReceipts(context) }
            // The calls run one after another, so an exception from any source stops the rest in
            // this run, and no notification is sent even if earlier sources found receipts.
            val msResult = withContext(Dispatchers.IO) { moySkladApiSource.syncReceipts(context) }
            val evotorResult = withContext(Dispatchers.IO) { receiptImporter.syncReceipts(context) }
            val konturResult = withContext(Dispatchers.IO) { konturMarketImporter.syncReceipts(context) }
            val aqsiResult = withContext(Dispatchers.IO) { aqsiApiSource.syncReceipts(context) }
            val ofdResult = withContext(Dispatchers.IO) { ofdApiSource.syncReceipts(context) }

            // Example: counts 3, 0, 0, 2, 0, 0 sum to 5 and produce one notification for 5
            // receipts; all zeros post nothing.
            val total = listOf(moyResult, msResult, evotorResult, konturResult, aqsiResult, ofdResult)
                .sumOf { it.count }
            if (total > 0) {
                SyncNotifier.notifyNewReceipts(context, total)
            }
            Result.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
