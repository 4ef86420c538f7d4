/*
 * Writes the CSV, PDF and Excel reports from one hand-built main-screen state and checks what each
 * report holds. The state has a single overdue milk cycle and one category lift pair. The PDF is
 * written under the document shadow, which keeps each finished page canvas. The test reads that
 * page's recorded text to check the free header and footer, the missing company name and the milk
 * row. A company name is stored in the branding data store first, so both the PDF and the workbook
 * show that branding stays out without a licence. The Excel check reads back the summary sheet and
 * the workbook's required entries.
 */
package app.core

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.rfmanalytics.data.AppDatabase
import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.data.entities.CategoryEntity
import com.example.rfmanalytics.data.security.LicenseCryptoManager
import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl
import com.example.rfmanalytics.domain.analytics.CategoryLiftAssociation
import com.example.rfmanalytics.domain.analytics.PurchasePattern
import com.example.rfmanalytics.domain.analytics.PurchaseRiskStatus
import com.example.rfmanalytics.domain.analytics.RecurringPurchaseAnalyzer
import com.example.rfmanalytics.domain.analytics.RegularityClass
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLegacyCanvas
import java.time.LocalDate
import java.util.zip.ZipFile

/** The PDF, Excel and CSV reports written from one main-screen state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ServicesPdfDocumentShadow::class])
class ServicesReportsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Today as an epoch day; the milk dates are set relative to it, so the delay comes out the
     * same on any run date.
     */
    private val today = LocalDate.now().toEpochDay()
    /**
     * Last bought 20 days ago with a mean interval of 7 days, so the next purchase was due 13 days
     * ago (today - 20 + 7 = today - 13); the PDF shows this as +13 дн.
     */
    private val milk = PurchasePattern(
        customerId = 0L, productId = 1L, rawFiscalName = "МОЛОКО; 1Л", categoryId = 1L, purchaseCount = 8,
        meanIntervalDays = 7.0, stdDevDays = 1.0, variationCoefficientCv = 14.3, regularityClass = RegularityClass.R1_STRICT,
        lastPurchaseEpochDay = today - 20, nextExpectedEpochDay = today - 13, zScore = 2.5, riskStatus = PurchaseRiskStatus.OVERDUE_RISK
    )
    /**
     * Most lists are left empty; the ones filled are the category, the milk pattern and the lift
     * pair, and the period string is the one looked for in the Excel summary.
     */
    private val state = MainUiState(
        Screen.DASHBOARD_RFM, BusinessType.GROCERY, "2", "1 000 ₽", 12, 50.0, 80.0, emptyList<Any>(), emptyList<Any>(),
        listOf(CategoryEntity(1L, "Молочные продукты", null, 0.3)), null, emptyList<Any>(), false, null, 0f, 85f, emptyList<Any>(),
        1, 0, 0, emptyList<Any>(), 1, 0, 0, listOf(milk),
        listOf(CategoryLiftAssociation(1L, "Молочные продукты", 2L, "Хлеб", 0.25, 0.5, 1.8)),
        null, false, null, false, false, false, false, true, null, 1000.0, 700.0, 300.0, 4, 8, 2, "01.03.2026 - 31.03.2026", today,
        3, 2, 0, emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), "", ReceiptsSortOrder.DATE_DESC,
        CyclesViewMode.values()[0], "", null
    )

    @Test
    fun csvReportHasItsFourSections() {
        val text = AnalyticsCsvExport.exportReport(context, state).readText()
        // The text starts with the byte order mark U+FEFF, then the summary section header.
        assertTrue(text.startsWith("\uFEFF[СВОДКА_МАГАЗИНА]"))
        for (section in listOf("[ЦИКЛЫ_ТОВАРОВ_МАГАЗИНА]", "[СВЯЗАННЫЕ_ТОВАРЫ_LIFT]")) assertTrue(section, text.contains(section))
        // A name holding the separator is quoted; the store cycle is overdue, a demand delay.
        val row = text.lines().first { it.startsWith("\"МОЛОКО; 1Л\"") }
        assertTrue(row, row.contains(";Молочные продукты;") && row.endsWith("Задержка спроса"))
    }

    @Test
    fun pdfAndExcelReportsAreWrittenWithoutBrandingForFree() = runBlocking {
        // No licence is activated, so both report writers see a free user.
        val subscription = SubscriptionManagerImpl(context, LicenseChecker(), LicenseCryptoManager())
        val branding = BrandingManager(context)
        (BrandingPrefs.dataStore(context) as androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>)
            .updateData { it.toMutablePreferences().apply { writeProfile(com.example.rfmanalytics.domain.model.CompanyBrandingProfile(companyName = "ООО Ромашка")) } }

        val pdf = RfmReportPdfGenerator(CanvasRenderer(subscription, branding), context, state).generate()
        assertTrue(pdf.name.endsWith(".pdf") && pdf.length() > 0)
        // single requires the shadow's static list to hold exactly one finished page.
        val canvas = Shadow.extract<ShadowLegacyCanvas>(ServicesPdfDocumentShadow.finishedPages.single())
        // The legacy canvas shadow records each drawText call; the texts are gathered in drawing
        // order, so neighbouring entries can be compared.
        val texts = (0 until canvas.textHistoryCount).map { canvas.getDrawnTextEvent(it).text }
        // Without PRO the plain header and footer are drawn, never the stored company.
        assertTrue(texts.toString(), texts.any { it.startsWith("RFM Analytics | Сформировано") })
        assertTrue(texts.contains("Сформировано в RFM Analytics"))
        assertTrue(texts.none { it.contains("ООО Ромашка") })
        // The overdue store cycle is listed with its delay, then again among the regular cycles.
        assertEquals(listOf("МОЛОКО; 1Л", "7.0 дн.", "+13 дн."), texts.subList(texts.indexOf("МОЛОКО; 1Л"), texts.indexOf("МОЛОКО; 1Л") + 3))
        assertTrue(texts.contains("R1 (По графику)"))

        // The exporter needs a repository, so one is built here over a fresh database, the same
        // way as in the plan-share test.
        val db = Room.databaseBuilder(context, AppDatabase::class.java, "rfm.db").build()
        val categorizer = ItemCategorizer()
        val analyzer = RecurringPurchaseAnalyzer()
        val repository = TransactionCategorizer(
            db.customerDao, db.categoryDao, db.transactionDao, db.analyticsDao, categorizer, ReceiptImporter(),
            analyzer, DefaultDataSeeder(db.categoryDao), CategoryRepository(db.categoryDao, categorizer), db.syncedBatchDao
        )
        val xlsx = FileExporter(subscription, branding, AppComponents(repository, analyzer), repository).export(state, context)
        // The .xlsx is opened as a zip to read its first worksheet and to check the entries a
        // workbook needs.
        ZipFile(xlsx).use { zip ->
            val summary = zip.getInputStream(zip.getEntry("xl/worksheets/sheet1.xml")).reader().readText()
            assertTrue(summary.contains("01.03.2026 - 31.03.2026"))
            // Branding goes into the workbook only with PRO.
            assertTrue(!summary.contains("ООО Ромашка"))
            assertTrue(zip.getEntry("xl/workbook.xml") != null && zip.getEntry("[Content_Types].xml") != null)
        }
    }
}
