package app.core

import android.app.Application
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.example.rfmanalytics.RfmApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A backup made from the integrations view model the app component builds, shared as .rfmbackup. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RfmApplication::class)
class ServicesBackupShareTest {
    /** FileProvider keeps its roots in a static cache, which an earlier test may have filled with its own data folder. */
    @Before
    fun forgetCachedProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @Test
    fun backupIsWrittenRecordedAndShared() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<RfmApplication>()
        val viewModel = SwitchingProvider(app.generatedComponent() as AppComponent, 2, 1).get() as IntegrationsViewModel
        BackupShareLambda(viewModel, app).invoke(this)

        val chooser = shadowOf(app as Application).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Резервная копия базы RFM Analytics (.rfmbackup)", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment!!.endsWith(".rfmbackup"))
        val stored = app.getSharedPreferences("backup_prefs", 0).getLong("last_backup_timestamp", 0L)
        assertTrue(stored > 0L)
        assertEquals(stored, viewModel.lastBackupTime.value)
        assertEquals(false, viewModel.isAutoBackupEnabled.value)
    }
}
