/*
 * Runs the integrations settings actions against the view model supplied by the app's generated
 * component, with the test WorkManager in place. Turning a switch on without a licence only raises
 * the paywall: no backup work is queued and the backup flag stays false. Setting the interval
 * stores it in sync preferences without queuing sync work. Choosing a folder stores the same Uri
 * for both sync and backup.
 */
package app.core

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.example.rfmanalytics.RfmApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The integrations switches stay behind the licence; the folder and interval are kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RfmApplication::class)
class ServicesSettingsActionsTest {
    @Test
    fun switchesAskForProWhileFolderAndIntervalAreSaved() {
        val app = ApplicationProvider.getApplicationContext<RfmApplication>()
        // This must run before any WorkManager.getInstance call, so the unique-work queries below
        // read from the test instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // The view model comes from the app's component rather than being built here, so it gets
        // the app's own dependencies.
        val viewModel = SwitchingProvider(app.generatedComponent() as AppComponent, 2, 1).get() as IntegrationsViewModel

        SettingsActionHandler(viewModel, app, 12).invoke(true)
        assertEquals(true, viewModel.showPaywall.value)
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("DatabaseAutoBackupPeriodicWork").get().isEmpty())
        assertEquals(false, app.getSharedPreferences("backup_prefs", 0).getBoolean("auto_backup_enabled", false))

        SettingsActionHandler(viewModel, app, 10).invoke(12L)
        assertEquals(12L, app.getSharedPreferences("sync_prefs", 0).getLong("auto_sync_interval_hours", 0L))
        // The interval is kept even though no sync work was queued.
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("ReceiptAutoSyncPeriodicWork").get().isEmpty())

        val folder = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ARFM")
        SettingsActionHandler(app, viewModel).invoke(folder)
        assertEquals(folder.toString(), app.getSharedPreferences("sync_prefs", 0).getString("auto_sync_folder_uri", null))
        // One folder choice fills both the sync and the backup preferences.
        assertEquals(folder.toString(), app.getSharedPreferences("backup_prefs", 0).getString("auto_backup_folder_uri", null))
    }
}
