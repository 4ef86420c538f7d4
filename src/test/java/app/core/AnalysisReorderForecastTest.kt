/*
 * Builds TransactionCategorizer and ReportGenerator by hand over an in-memory Room database,
 * imports a small CSV through importChecksFromUri, then runs ReorderForecastCalculation three
 * times over the same data with different override maps. Each run is checked by which raw names
 * end up in dead stock and which in the purchase plan. JUnit creates a new instance for each test,
 * so the field initialisers give every test a fresh database.
 */
package app.core

import android.content.Context
import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.rfmanalytics.data.AppDatabase
import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.domain.analytics.RecurringPurchaseAnalyzer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.time.LocalDate

/** A product unsold for weeks is dead stock, a regular one is ordered, and the manual statuses override both. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalysisReorderForecastTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * allowMainThreadQueries is needed because the DAOs are called from runBlocking on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val analyzer = RecurringPurchaseAnalyzer()
    private val repository = TransactionCategorizer(
        db.customerDao, db.categoryDao, db.transactionDao, db.analyticsDao, ItemCategorizer(), ReceiptImporter(),
        analyzer, DefaultDataSeeder(db.categoryDao), CategoryRepository(db.categoryDao, ItemCategorizer()), db.syncedBatchDao
    )
    private val services = ReportGenerator(repository, analyzer, FiscalSettingsStore(context))

    private fun forecast(overrides: Map<String, ProductOverride>) = runBlocking {
        // The reference day is 1 April 2024, so every run measures against the same date and not
        // today.
        ReorderForecastCalculation(services, overrides, LocalDate.of(2024, 4, 1).toEpochDay(), BusinessType.GROCERY, 14).calculate()
    }

    private fun ReorderForecast.dead() = deadStocks.map { it.rawFiscalName }
    private fun ReorderForecast.ordered() = purchaseOrdersByCategory.values.flatten().map { it.rawFiscalName }

    @Test
    fun manualStatusesMoveProductsBetweenPlanAndDeadStock() {
        // Coffee is bought weekly on 10, 17, 24 and 31 March by card 1001. Tea is bought only on 1
        // and 2 February, about two months before the reference day.
        val csv = "Номер чека;Дата;Карта клиента;Наименование товара;Количество;Цена\n" +
            listOf("10", "17", "24", "31").joinToString("") { "k$it;$it.03.2024;1001;КОФЕ ЗЕРНОВОЙ;1;450\n" } +
            "t1;01.02.2024;1002;ЧАЙ ЧЕРНЫЙ;1;200\nt2;02.02.2024;1002;ЧАЙ ЧЕРНЫЙ;1;200\n"
        runBlocking { repository.importChecksFromUri(context, Uri.fromFile(File(context.cacheDir, "plan.csv").apply { writeText(csv) }), false) }

        val auto = forecast(emptyMap())
        assertEquals(listOf("ЧАЙ ЧЕРНЫЙ"), auto.dead())
        assertEquals(listOf("КОФЕ ЗЕРНОВОЙ"), auto.ordered())

        // Overrides are keyed by the lowercased name, while the ProductOverride carries the name
        // as printed on the receipt.
        val forced = forecast(mapOf(
            "чай черный" to ProductOverride("ЧАЙ ЧЕРНЫЙ", null, null, null, StockStatus.FORCE_PURCHASE_PLAN),
            "кофе зерновой" to ProductOverride("КОФЕ ЗЕРНОВОЙ", null, null, null, StockStatus.FORCE_DEAD_STOCK)
        ))
        assertEquals(listOf("КОФЕ ЗЕРНОВОЙ"), forced.dead())
        assertEquals(listOf("ЧАЙ ЧЕРНЫЙ"), forced.ordered())
        // Both products were moved against their automatic status, so both are counted as auditor
        // changes.
        assertEquals(2, forced.introducedByAuditorCount)

        // Tea marked as ignored leaves dead stock entirely and is counted as skipped, not moved.
        val ignored = forecast(mapOf("чай черный" to ProductOverride("ЧАЙ ЧЕРНЫЙ", null, null, null, StockStatus.OUT_OF_STOCK_IGNORED)))
        assertEquals(emptyList<String>(), ignored.dead())
        assertEquals(1, ignored.skippedServicesCount)
    }
}
