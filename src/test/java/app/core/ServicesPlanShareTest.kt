/*
 * Checks that sharing the purchase plan is held behind the licence, and that the share path writes
 * an .xlsx file through FileProvider. The test builds the whole chain by hand: a Room database,
 * the transaction categorizer over its DAOs, a subscription manager with no licence and the
 * paywall view model. It then puts a fourteen-day plan with one milk line into the view model's
 * state. The share action only calls the pro prompt and starts no activity. Calling shareExcelPlan
 * directly starts a chooser whose stream Uri names a cache file. The first worksheet of that zip
 * is read back to find the item's name and numbers.
 */
package app.core

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.rfmanalytics.data.AppDatabase
import com.example.rfmanalytics.data.security.LicenseCryptoManager
import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl
import com.example.rfmanalytics.domain.analytics.RecurringPurchaseAnalyzer
import com.example.rfmanalytics.domain.analytics.RegularityClass
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import androidx.core.content.FileProvider
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.zip.ZipInputStream

/** The purchase plan shared as .xlsx behind the licence, and its gate. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServicesPlanShareTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.databaseBuilder(context, AppDatabase::class.java, "rfm.db").build()
    private val categorizer = ItemCategorizer()
    private val analyzer = RecurringPurchaseAnalyzer()
    private val repository = TransactionCategorizer(
        db.customerDao, db.categoryDao, db.transactionDao, db.analyticsDao, categorizer, ReceiptImporter(),
        analyzer, DefaultDataSeeder(db.categoryDao), CategoryRepository(db.categoryDao, categorizer), db.syncedBatchDao
    )
    /**
     * Nothing here activates a licence, so the share action treats the user as free.
     */
    private val subscription = SubscriptionManagerImpl(context, LicenseChecker(), LicenseCryptoManager())
    private val fiscal = FiscalSettingsStore(context)
    private val viewModel = PaywallViewModel(
        ReportGenerator(repository, analyzer, fiscal), FileExporter(subscription, BrandingManager(context), AppComponents(repository, analyzer), repository),
        OnboardingPreferences(context), fiscal, subscription, db.transactionDao, db.categoryDao
    )
    /**
     * Its 20 and 1260.0 are the cell values later looked for in the worksheet.
     */
    private val milk = PurchaseOrderItem(1L, "МОЛОКО 1Л", "Молочные продукты", 2.0, 20, 90.0, 1800.0, RegularityClass.R1_STRICT,
        10.0, false, 1260.0, 28, 8, 63.0, false, false, 30)

    /** FileProvider keeps its roots in a static cache, which an earlier test may have filled with its own data folder. */
    @Before
    fun forgetCachedProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @Test
    fun planIsSharedAsXlsxAndTheGateAsksForPro() = runBlocking {
        // The plan is placed straight into the view model state, so nothing has to be inserted
        // into the database.
        val plan = ReorderForecast(14, 1800.0, 20, mapOf("Молочные продукты" to listOf(milk)), emptyList(), 0.0, 0.0, 1260.0, 0, 0)
        viewModel.state.value = PurchasePlanUiState.`copy$default`(viewModel.state.value, null, plan, 14, null, null, false, false, null, 249)

        // Counts calls of the pro callback; the gate must call it exactly once.
        var askedForPro = 0
        SharePlanAction(viewModel, context, { askedForPro++; Unit }, 1).invoke()
        assertEquals(1, askedForPro)
        // While the gate is closed, no share chooser is started.
        assertNull(shadowOf(context as Application).nextStartedActivity)

        // Goes past the gate and shares directly, so the written file itself can be checked.
        shareExcelPlan(viewModel, context)
        val chooser = shadowOf(context as Application).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("План закупки на 14 дней (.xlsx)", share.getStringExtra(Intent.EXTRA_SUBJECT))
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${context.packageName}.provider", uri.authority)
        // The Uri's last path segment is matched against the names of the cache files; single
        // fails if no file or more than one file matches.
        val file = context.cacheDir.listFiles()!!.single { it.name == uri.lastPathSegment }
        val sheet = ZipInputStream(file.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.first { it.name == "xl/worksheets/sheet1.xml" }
            zip.readBytes().decodeToString()
        }
        assertTrue(sheet, sheet.contains("МОЛОКО 1Л") && sheet.contains("<v>20</v>") && sheet.contains("<v>1260.0</v>"))
    }
}
