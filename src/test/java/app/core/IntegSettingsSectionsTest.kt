package app.core

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.example.rfmanalytics.data.AppDatabase
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile
import kotlinx.coroutines.launch

/**
 * The integrations screen's settings sections (a PRO screen, composed after its tile's gate), through its controls,
 * with the licence refused as it always is here: the auto-sync switch, the restore, the auto-backup switch
 * and the rules import each stop at their own licence check (the paywall opens, nothing runs); the interval
 * is kept; a backup is shared as .rfmbackup and the rules exported, and the jobs behind the checks, run as
 * the screen launches them, restore the deleted customers and import the rules into an emptied rule table.
 */
@RunWith(RobolectricTestRunner::class)
class IntegSettingsSectionsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @get:Rule(order = 0)
    val hostActivity = object : ExternalResource() {
        override fun before() {
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val component = (context as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
    private val vm = SwitchingProvider(component, 2, 1).get() as IntegrationsViewModel
    private val db = component.databaseProvider.get() as AppDatabase

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // FileProvider caches its roots statically; an earlier test may have left another data folder there.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private var paywalls = 0

    private fun tap(text: String) {
        // The last message's snackbar has gone (it would take the tap).
        compose.waitUntil(10_000) { compose.waitForIdle(); vm.pendingError.value == null }
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText(text).performScrollTo()
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    private fun count(table: String) = db.openHelper.writableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    private fun work(name: String) = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get()

    /** The file the next share chooser hands on (through the FileProvider, from the cache folder). */
    private fun sharedFile(): File {
        var chooser: Intent? = null
        // (the pickers opened before are in the same list of started activities)
        compose.waitUntil(10_000) { compose.waitForIdle(); shadowOf(compose.activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }?.also { chooser = it } != null }
        val uri = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("${context.packageName}.provider", uri.authority)
        return File(context.cacheDir, uri.lastPathSegment!!)
    }

    /** Answers the document picker the button opened with the given file. */
    private fun pick(file: File) {
        val picker = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(compose.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun autoSyncBackupRestoreAutoBackupAndRulesRunFromTheScreen() {
        // rfm.db is open before the screen, as the dashboard has opened it when its tile leads here (a screen
        // composed while the database is first opened left its state without a first value in about 1 run in 5).
        val sql = db.openHelper.writableDatabase
        compose.setContent { IntegrationsScreen(vm, {}, { paywalls++ }) }

        tap("Автосинхронизация чеков и правил ИИ")
        compose.waitUntil(5_000) { compose.waitForIdle(); paywalls == 1 }
        assertTrue(work("ReceiptAutoSyncPeriodicWork").isEmpty())
        tap("Каждые 12 ч.")
        assertEquals(12L, context.getSharedPreferences("sync_prefs", 0).getLong("auto_sync_interval_hours", 0))
        // behind the switch's check: both works at the kept interval
        ReceiptSyncScheduler.schedule(context, vm.syncIntervalHours.value as Long)
        AiRulesSyncScheduler.schedule(context, vm.syncIntervalHours.value as Long)
        assertEquals(TimeUnit.HOURS.toMillis(12), work("ReceiptAutoSyncPeriodicWork").single().periodicityInfo!!.repeatIntervalMillis)
        assertEquals(TimeUnit.HOURS.toMillis(12), work("AiRulesAutoSyncPeriodicWork").single().periodicityInfo!!.repeatIntervalMillis)

        sql.execSQL("INSERT INTO customers(id, name, lastPurchaseDays, purchases, revenue, segment) VALUES (1, 'Анна', 1, 2, 300.0, 'Чемпионы'), (2, 'Борис', 5, 1, 90.0, 'Новые')")
        tap("Создать и поделиться бэкапом")
        val backup = sharedFile()
        assertTrue(backup.name.endsWith(".rfmbackup"))
        ZipFile(backup).use { assertTrue(it.getEntry("backup.db").size > 0) }
        compose.waitUntil(5_000) { !shown("Последний бэкап: не создавался") }
        sql.execSQL("DELETE FROM customers")
        tap("Восстановить из бэкапа")
        pick(backup)
        compose.waitUntil(5_000) { compose.waitForIdle(); paywalls == 2 }
        assertEquals(0, count("customers"))
        // behind the restore's check: the job the picker's action launches
        val restoring = vm.viewModelScope.launch { ReceiptsImportJob(vm, context, Uri.fromFile(backup), null).invoke(this) }
        // (done with its message, whose snackbar the next tap waits out)
        compose.waitUntil(10_000) { compose.waitForIdle(); restoring.isCompleted }
        assertEquals(2, count("customers"))

        tap("Автобэкап (ежедневно, 5 копий)")
        compose.waitUntil(5_000) { compose.waitForIdle(); paywalls == 3 }
        assertTrue(work("DatabaseAutoBackupPeriodicWork").isEmpty())

        val rules = count("categorization_rules")
        compose.waitUntil(5_000) { shown("Обучено правил ИИ: $rules") }
        tap("Экспорт правил (.rfmrules)")
        val rulesFile = sharedFile()
        sql.execSQL("DELETE FROM categorization_rules")
        tap("Импорт правил (.rfmrules)")
        pick(rulesFile)
        compose.waitUntil(5_000) { compose.waitForIdle(); paywalls == 4 }
        assertEquals(0, count("categorization_rules"))
        vm.viewModelScope.launch { RulesImportJob(vm, context, Uri.fromFile(rulesFile), null).invoke(this) }
        compose.waitUntil(10_000) { count("categorization_rules") == rules && shown("Обучено правил ИИ: $rules") }
    }
}
