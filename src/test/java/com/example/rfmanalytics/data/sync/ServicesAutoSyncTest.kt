/*
 * Checks that ReceiptSyncScheduler and AiRulesSyncScheduler enqueue periodic unique work under
 * fixed names with the requested interval. It also checks that both workers, run directly, end in
 * success with no licence stored. SyncTestApp supplies the entry points by hand: the subscription
 * manager is real, but every source provider throws when asked. So a worker that got past the
 * licence gate would fail the test instead of succeeding.
 */
package com.example.rfmanalytics.data.sync

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.core.AiRulesSyncEntryPoint
import app.core.LicenseChecker
import app.core.ReceiptSyncEntryPoint
import app.core.ReceiptSyncScheduler
import app.core.AiRulesSyncScheduler
import app.core.SubscriptionManager
import com.example.rfmanalytics.data.security.LicenseCryptoManager
import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * Creating this provider is harmless; only a call to get throws, with the message naming the
 * licence gate.
 */
private fun <T> unreached() = Provider<T> { error("a source is used only with a licence") }

/** An application whose component holds the licence; the sources are never reached without it. */
class SyncTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * One component per application instance, so both workers see the same
     * SubscriptionManagerImpl.
     */
    private val component by lazy {
        val subscription = SubscriptionManagerImpl(this, LicenseChecker(), LicenseCryptoManager())
        object : GeneratedComponent, ReceiptSyncEntryPoint, AiRulesSyncEntryPoint {
            override fun subscriptionManager() = Provider<SubscriptionManager> { subscription }
            override fun analyticsSyncer(): Provider<app.core.AnalyticsSyncer> = unreached()
            override fun moySkladApiSource(): Provider<app.core.MoySkladApiSource> = unreached()
            override fun receiptImporter(): Provider<app.core.ReceiptImporter2> = unreached()
            override fun konturMarketImporter(): Provider<app.core.KonturMarketImporter> = unreached()
            override fun aqsiApiSource(): Provider<app.core.AqsiApiSource> = unreached()
            override fun ofdApiSource(): Provider<app.core.OfdApiSource> = unreached()
            override fun aiRulesSyncManager(): Provider<app.core.AiRulesSyncManager> = unreached()
        }
    }

    override fun generatedComponent(): Any = component
}

/** The auto-sync schedules and its two workers, which stay behind the licence. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SyncTestApp::class)
class ServicesAutoSyncTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun schedulesUseTheNamesTheSwitchCancelsAndWorkersStopAtTheGate() = runBlocking {
        // Installs the test WorkManager, which the schedule calls and getInstance below then use.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        ReceiptSyncScheduler.schedule(context, 6)
        AiRulesSyncScheduler.schedule(context, 0)
        val manager = WorkManager.getInstance(context)
        // get() blocks on the future, and single() fails if the name holds no work item or more
        // than one.
        val receipts = manager.getWorkInfosForUniqueWork("ReceiptAutoSyncPeriodicWork").get().single()
        // Periodic work stays unfinished between runs until it is cancelled.
        assertEquals(false, receipts.state.isFinished)
        // 6 hours is 21,600,000 ms, taken as given since it is above the one-hour floor.
        assertEquals(TimeUnit.HOURS.toMillis(6), receipts.periodicityInfo!!.repeatIntervalMillis)
        // An interval below one hour is raised to one hour.
        assertEquals(TimeUnit.HOURS.toMillis(1), manager.getWorkInfosForUniqueWork("AiRulesAutoSyncPeriodicWork").get().single().periodicityInfo!!.repeatIntervalMillis)

        // doWork is called directly, outside the queue. Success with providers that throw shows
        // the licence check returned first.
        assertEquals(ListenableWorker.Result.success(), TestListenableWorkerBuilder<ReceiptAutoSyncWorker>(context).build().doWork())
        assertEquals(ListenableWorker.Result.success(), TestListenableWorkerBuilder<AiRulesAutoSyncWorker>(context).build().doWork())
    }
}
