/*
 * Takes the application's component, database and DashboardViewModel under Robolectric, waits for
 * the start-up load, and keeps uiState collected. Each test writes a fixed set of customers,
 * categories, receipts and lines straight through the DAOs, polls the main looper until the state
 * shows them, then compares the dashboard figures. The expected numbers follow from the fixture in
 * insertReceipts. Another test switches the business type, and a third checks the state when no
 * receipts exist.
 */
package app.core

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.example.rfmanalytics.RfmApplication
import com.example.rfmanalytics.data.AppDatabase
import com.example.rfmanalytics.data.Customer
import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.data.entities.CategoryEntity
import com.example.rfmanalytics.data.entities.TransactionEntity
import com.example.rfmanalytics.data.entities.TransactionItemEntity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.util.Locale

/** The dashboard figures of the main view model's uiState, computed from receipts in the database. */
@RunWith(RobolectricTestRunner::class)
class AnalysisStoreReportTest {
    /**
     * This is 1 March 2024. Receipt days in the fixture are offsets from it.
     */
    private val d0 = LocalDate.of(2024, 3, 1).toEpochDay()
    private lateinit var db: AppDatabase
    private lateinit var vm: DashboardViewModel

    @Before
    fun setUp() {
        // Fixed so that the formatted strings compared below do not depend on the machine's
        // default locale.
        Locale.setDefault(Locale.US)
        val component = ApplicationProvider.getApplicationContext<RfmApplication>().generatedComponent() as AppComponent
        db = component.databaseProvider.get() as AppDatabase
        vm = SwitchingProvider(component, 4, 1).get() as DashboardViewModel
        // The start-up load (seeding, and recategorisation when receipts exist) finishes before any receipt is stored.
        val startJobs = vm.viewModelScope.coroutineContext.job.children.toList()
        // The children are snapshotted before waiting, so jobs launched afterwards, such as the
        // collector below, are not waited on.
        await { startJobs.any { it.isCompleted } }
        // This collector keeps uiState subscribed in viewModelScope for the rest of the test.
        vm.viewModelScope.launch { vm.uiState.collect() }
    }

    /**
     * Polls every 20 ms for up to 30 s, running queued main-looper work on each pass. On timeout
     * the failure message carries the current state.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; state: " + vm.uiState.value }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun state() = vm.uiState.value as MainUiState

    /** The flows re-read each table on its own, so wait until customers, receipts, items and categories all show. */
    private fun awaitStoredReceipts() = await {
        // All four counts must match. Ten of the eleven lines are categorised, because the tea
        // line has no category.
        state().let { it.totalCustomersText == "7" && it.totalReceiptsCount == 7 && it.totalItemsCount == 11 && it.categorizedItemsCount == 10 }
    }

    /** Seven customers, seven receipts (three anonymous) with eleven lines, over 1-29 March 2024. */
    private fun insertReceipts() = runBlocking {
        val dao: TransactionDao = db.transactionDao
        dao.insertCustomers(listOf(
            Customer(1, "Анна", 3, 6, 5000.0, ""), Customer(2, "", 20, 2, 1000.0, ""),
            Customer(3, "Борис", 90, 1, 20000.0, ""), Customer(4, "Вера", 61, 1, 300.0, ""),
            Customer(5, "Глеб", 15, 1, 500.0, ""), Customer(6, "Дина", 14, 1, 400.0, ""),
            Customer(7, "Егор", 60, 3, 2000.0, "")))
        val milk = db.categoryDao.insertCategory(CategoryEntity(0, "Молоко (тест)"))
        val bread = db.categoryDao.insertCategory(CategoryEntity(0, "Хлеб (тест)"))
        val sugar = db.categoryDao.insertCategory(CategoryEntity(0, "Сахар (тест)"))
        // Each day offset is paired with a customer, where -1 means anonymous, then zipped with a
        // total. The totals give 950 in all, 300 + 80 + 180 + 80 = 640 on cards, and 50 + 170 + 90
        // = 310 anonymous.
        val tx = dao.insertTransactions(listOf(0L to 1L, 4L to -1L, 7L to 1L, 14L to 2L, 20L to -1L, 21L to 1L, 28L to -1L)
            .zip(listOf(300.0, 50.0, 80.0, 180.0, 170.0, 80.0, 90.0)) { (day, customer), total ->
                TransactionEntity(0, customer, d0 + day, total, 0.0, "1C_ROZNITSA_CSV:$day")
            })
        // The lines use fixed prices and confidences: milk 80 at 1.0, bread 50 at 0.7, sugar 90 at
        // 0.995.
        fun milk(t: Int, qty: Double) = TransactionItemEntity(0, tx[t], 1, "Молоко", qty, 80.0, milk, 1.0)
        fun bread(t: Int, qty: Double) = TransactionItemEntity(0, tx[t], 2, "Хлеб", qty, 50.0, bread, 0.7)
        fun sugar(t: Int) = TransactionItemEntity(0, tx[t], 3, "Сахар", 1.0, 90.0, sugar, 0.995)
        // The tea line on receipt 4 has no category and confidence 0.0, which makes it the single
        // uncategorised line.
        dao.insertTransactionItems(listOf(milk(0, 2.0), bread(0, 1.0), sugar(0), bread(1, 1.0), milk(2, 1.0), milk(3, 1.0),
            bread(3, 2.0), bread(4, 1.0), TransactionItemEntity(0, tx[4], 4, " Чай ", 1.0, 120.0, null, 0.0), milk(5, 1.0), sugar(6)))
    }

    @Test
    fun dashboardFiguresFromStoredReceipts() {
        insertReceipts()
        awaitStoredReceipts()
        val s = state()
        // The period runs from d0 to d0 + 28, which is 1 to 29 March.
        assertEquals("01.03.2024 — 29.03.2024", s.analysisPeriodText)
        assertEquals(listOf("7", "950 ₽"), listOf(s.totalCustomersText, s.totalRevenueText))
        assertEquals(listOf(7, 4, 3), listOf(s.totalReceiptsCount, s.cardReceiptsCount, s.anonymousReceiptsCount))
        assertEquals(listOf(950.0, 640.0, 310.0), listOf(s.totalRevenueAmount, s.cardRevenueAmount, s.anonymousRevenueAmount))
        assertEquals(listOf(1, 0, 1, 0, 2, 0, 1, 1, 1), s.matrixCounts)
        // Store cycles: milk weekly (R1), bread 4/10/6 days (R2), sugar on two days only (R3).
        assertEquals(listOf(1, 1, 1), listOf(s.storeR1Count, s.storeR2Count, s.storeR3Count))
        assertEquals(66.7, s.regularRevenueSharePercent, 1e-9)
        // 1000 / 11 ≈ 90.91 is ten categorised lines out of eleven, times 100.
        assertEquals(1000.0 / 11.0, s.avgCategorizationAccuracyPercent, 1e-9)
        // The six lines are the four milk lines at 1.0 and the two sugar lines at 0.995. The four
        // bread lines at 0.7 and the tea line are not among them.
        assertEquals(listOf(10, 6), listOf(s.categorizedItemsCount, s.manuallyVerifiedItemsCount))
        // "Внимание" combines customers 2 and 7, so its revenue is 1000 + 2000 = 3000.
        assertEquals(
            listOf("В зоне риска|1 клиент|20 000 ₽", "Чемпионы|1 клиент|5 000 ₽", "Внимание|2 клиента|3 000 ₽",
                "Потерянные|1 клиент|300 ₽", "Дрейфующие|1 клиент|500 ₽", "Новые|1 клиент|400 ₽"),
            s.segments.map { (it as CategoryRow).let { r -> "${r.title}|${r.caption}|${r.detail}" } })
        // The anonymous receipts hold tea 120, bread 50 + 50 = 100 and sugar 90, listed by amount
        // from largest to smallest.
        assertEquals(listOf("Без категории" to 120.0, "Хлеб (тест)" to 100.0, "Сахар (тест)" to 90.0),
            s.anonymousCategoryBreakdown.map { (it as ProductCategoryRow).let { r -> r.name to r.amount } })
    }

    @Test
    fun segmentLimitsComeFromTheBusinessType() {
        insertReceipts()
        awaitStoredReceipts()
        // FLOWERS: recent < 35 days, at risk > 120 days: 90 days is no longer "at risk", 14, 15 and 20 are recent.
        vm.setBusinessType(BusinessType.FLOWERS)
        // Both conditions are required, because the new type can appear in the state before the
        // counts are recomputed for it.
        await { state().selectedBusinessType == BusinessType.FLOWERS && state().matrixCounts != listOf(1, 0, 1, 0, 2, 0, 1, 1, 1) }
        assertEquals(listOf(0, 1, 1, 0, 1, 1, 0, 1, 2), state().matrixCounts)
        val segmentOf = state().allRfmCustomers.associate { (it as CustomerRow).id to it.segment }
        assertEquals(listOf("Постоянные", "Перспективные", "Новые"), listOf(segmentOf[3L], segmentOf[2L], segmentOf[5L]))
    }

    @Test
    fun periodWithoutReceipts() {
        // The wait ends when the placeholder text is replaced. With no receipts stored, the period
        // text says so and the reference day falls back to today.
        await { state().analysisPeriodText != "Нет данных" }
        assertEquals("Нет загруженных чеков", state().analysisPeriodText)
        assertEquals(LocalDate.now().toEpochDay(), state().referenceEpochDay)
        assertEquals(listOf(0.0, 0.0), listOf(state().regularRevenueSharePercent, state().avgCategorizationAccuracyPercent))
    }
}
