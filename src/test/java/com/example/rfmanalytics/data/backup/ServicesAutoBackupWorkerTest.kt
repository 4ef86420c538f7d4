/*
 * Runs AutoBackupWorker with a test application whose hand-built component supplies the worker's
 * entry point. It checks that, with no licence stored, the run reports success and leaves no
 * .rfmbackup file in the cache directory. The component is built on the first call to
 * generatedComponent(). It holds a real Room database and a SubscriptionManagerImpl over the app's
 * preferences.
 */
package com.example.rfmanalytics.data.backup

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.core.BackupEntryPoint
import app.core.BackupWriter
import app.core.LicenseChecker
import app.core.SubscriptionManager
import com.example.rfmanalytics.data.AppDatabase
import com.example.rfmanalytics.data.security.LicenseCryptoManager
import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import javax.inject.Provider

/** An application whose component hands the worker its two singletons, as the app component does. */
class BackupTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * lazy builds one component per application instance, so every later request gets the same
     * database and subscription manager.
     */
    private val component by lazy {
        val db = Room.databaseBuilder(this, AppDatabase::class.java, "rfm.db").build()
        val subscription = SubscriptionManagerImpl(this, LicenseChecker(), LicenseCryptoManager())
        object : GeneratedComponent, BackupEntryPoint {
            override val subscriptionManager = Provider<SubscriptionManager> { subscription }
            // Each get builds a new BackupWriter, but all of them share the one database.
            override val backupWriter = Provider { BackupWriter(db) }
        }
    }

    override fun generatedComponent(): Any = component
}

/** The daily auto-backup worker stays behind the licence check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackupTestApp::class)
class ServicesAutoBackupWorkerTest {
    @Test
    fun withoutLicenceTheRunSucceedsAndWritesNoBackup() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<BackupTestApp>()
        val worker = TestListenableWorkerBuilder<AutoBackupWorker>(app).build()
        // The run ends in success, not failure or retry, when no licence is stored; only the check
        // below shows that nothing was written.
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        assertTrue(app.cacheDir.listFiles()!!.none { it.name.endsWith(".rfmbackup") })
    }
}
