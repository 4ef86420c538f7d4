/*
 * Checks the CRM export of at-risk customers: a Room database is wired into the categorizer
 * repository and the exporter, receipts for two customers are imported, and the share intent and
 * the CSV it writes under cache/exports are inspected. Each segment's export is written to the
 * same file name, so a second export overwrites the first. The @Before step clears FileProvider's
 * static root cache, so the Uri is built for this test's context.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.rfmanalytics.data.AppDatabase
import com.example.rfmanalytics.domain.analytics.RecurringPurchaseAnalyzer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import androidx.core.content.FileProvider
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The at-risk customers go out as the CRM CSV through the FileProvider. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServicesCrmExportTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db: AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, "rfm.db").build()
    private val categorizer = ItemCategorizer()
    private val analyzer = RecurringPurchaseAnalyzer()
    /**
     * Repository over every DAO of the database, plus the categorizer, importer, analyzer, seeder
     * and category repository; the exporter is handed this same instance.
     */
    private val repository = TransactionCategorizer(
        db.customerDao, db.categoryDao, db.transactionDao, db.analyticsDao, categorizer, ReceiptImporter(),
        analyzer, DefaultDataSeeder(db.categoryDao), CategoryRepository(db.categoryDao, categorizer), db.syncedBatchDao
    )
    private val exporter = CrmSegmentExporter(context, repository, analyzer, AppComponents(repository, analyzer), OnboardingPreferences(context))

    /** Customer 1001 bought milk every week and stopped 60 days ago; 1002 still buys. */
    private fun receipts(): String {
        val format = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        val today = LocalDate.now()
        val rows = StringBuilder("Номер чека;Дата;Карта клиента;Наименование товара;Количество;Цена\n")
        // There are two receipts per week, so n runs from 1 to 20 and every receipt number is
        // unique.
        var n = 1
        for (week in 0 until 10) {
            // 1001's purchases fall 60, 67, … 123 days ago (week 9: 60 + 63), so its latest is 60
            // days old. 1002's fall 1 to 64 days ago, with the latest yesterday.
            rows.append("${n++};${today.minusDays(60L + 7 * week).format(format)};1001;МОЛОКО БЗМЖ 3.2% 930МЛ;1;90\n")
            rows.append("${n++};${today.minusDays(1L + 7 * week).format(format)};1002;МОЛОКО БЗМЖ 3.2% 930МЛ;1;90\n")
        }
        return rows.toString()
    }

    /** FileProvider keeps its roots in a static cache, which an earlier test may have filled with its own data folder. */
    @Before
    fun forgetCachedProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @Test
    fun atRiskCustomersAreSharedAsCsv() = runBlocking {
        repository.importCsv(receipts(), true)
        val intent = exporter.createShareIntent("At Risk")
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("text/csv", intent.type)
        val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${context.packageName}.provider", uri.authority)
        val text = File(File(context.cacheDir, "exports"), "risk_clients_crm_export.csv").readText()
        // The file starts with a byte order mark, which is stripped before splitting so the header
        // check matches.
        val lines = text.removePrefix("\uFEFF").trim().lines()
        assertTrue(lines[0].startsWith("ID Клиента;Исходная карта / Код;"))
        // Header plus exactly one row: only 1001 is expected at risk, and the file text serves as
        // the failure message.
        assertEquals(text, 2, lines.size)
        assertTrue(lines[1], lines[1].contains("\"1001\""))

        // Another segment keeps only its own risk customers: here none.
        exporter.createShareIntent("Новички")
        val filtered = File(File(context.cacheDir, "exports"), "risk_clients_crm_export.csv").readText().trim().lines()
        // Header only: the file is rewritten for the new segment with no rows.
        assertEquals(1, filtered.size)
    }
}
