/*
 * Launches MainActivity with onboarding marked done and takes the activity's own
 * DashboardViewModel. It imports a generated CSV once the dashboard shows, then waits for the
 * import's snackbar to leave. It swipes left a given number of pages before running each test's
 * checks. The tests act on the receipts, review, cycles and segments screens, and check both the
 * displayed text and the view model's state.
 */
package app.core

import android.content.Context
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.rfmanalytics.MainActivity
import com.example.rfmanalytics.domain.analytics.RegularityClass
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch

/**
 * The main pager's receipts, review and cycles pages over receipts the test imports, as a user
 * reaches them from the dashboard by swiping (Screen order: dashboard, receipts, review, cycles, relations).
 */
@RunWith(RobolectricTestRunner::class)
class PagerPagesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Substring match, so it can find text that is part of a longer label.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Counts nodes whose text matches exactly, so 0 proves an item is absent.
     */
    private fun count(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size

    /** Customer 1001 buys milk every 7 days (R1), 1002 mulled wine of two sizes at uneven pauses; anonymous bags. */
    private fun receipts(): File {
        // Milk is bought on 1, 8, 15, 22 and 29 March and 5 April. Mulled wine falls on days 0, 2,
        // 9, 10 and 25 (1, 3, 10, 11 and 26 March), with even indexes taking 0.5Л and odd ones 1Л.
        // Two card-less lines make 13 lines in all.
        val day = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        val start = LocalDate.of(2024, 3, 1)
        val rows = (0 until 6).map { "${it + 1};${start.plusDays(7L * it).format(day)};1001;МОЛОКО 930МЛ;1;85" } +
            listOf(0, 2, 9, 10, 25).mapIndexed { i, d -> "${i + 10};${start.plusDays(d.toLong()).format(day)};1002;ГЛИНТВЕЙН ПРЯНЫЙ ${if (i % 2 == 0) "0.5Л" else "1Л"};1;300" } +
            listOf("20;03.03.2024;;ПАКЕТ МАЙКА;1;10", "21;05.03.2024;;ЖВАЧКА МЯТНАЯ;2;35")
        val context = ApplicationProvider.getApplicationContext<Context>()
        return File(context.cacheDir, "pages.csv").apply {
            // Lines are joined with "\n", so the last row has no trailing newline.
            writeText((listOf("Номер чека;Дата;Карта клиента;Наименование товара;Количество;Цена") + rows).joinToString("\n"))
        }
    }

    /** Starts the app past the onboarding, imports the receipts once the dashboard shows, swipes [pages] pages on. */
    private fun onPage(pages: Int, check: (DashboardViewModel) -> Unit) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // commit is synchronous, so the flag is stored before the activity reads it.
        context.getSharedPreferences("onboarding_prefs", Context.MODE_PRIVATE).edit().putBoolean("has_completed_onboarding", true).commit()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(30_000) { shown("Всего чеков") }
            lateinit var vm: DashboardViewModel
            // ViewModelProvider on the activity returns the instance the activity's screens use,
            // not a new one.
            scenario.onActivity { vm = ViewModelProvider(it)[DashboardViewModel::class.java] }
            vm.importFile(context, Uri.fromFile(receipts()))
            compose.waitUntil(30_000) { shown("13 шт.") }
            // The import's snackbar leaves first, as a user would wait for it.
            compose.waitUntil(20_000) { !shown("Успешно импортировано") }
            repeat(pages) {
                // Each left swipe on the first root moves one page along the screen order, so
                // pages = 1 lands on receipts.
                compose.onAllNodes(isRoot())[0].performTouchInput { swipeLeft() }
                compose.waitForIdle()
            }
            check(vm)
        }
    }

    @Test
    fun j10ReceiptsAreSearchedFilteredAndATappedItemsCategoryReachesSimilarItems() = onPage(1) { vm ->
        compose.waitUntil(10_000) { shown("Позиций: 13") }
        // The lower-case query matches the 5 upper-case mulled-wine lines and none of the milk
        // lines.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("глинтвейн")
        compose.waitUntil(10_000) { shown("Позиций: 5") }
        assertEquals(0, count("МОЛОКО 930МЛ"))
        // Combined with the query, this category leaves no lines, which shows the filter and the
        // search narrow the list together.
        compose.onNodeWithText("Молочные продукты").performClick()
        compose.waitUntil(10_000) { shown("Нет позиций чеков по выбранным условиям.") }
        compose.onNodeWithText("Все категории").performClick()
        compose.waitUntil(10_000) { shown("Позиций: 5") }

        // Clicks the first of the matching nodes through its semantics click action.
        compose.onAllNodes(hasText("ГЛИНТВЕЙН ПРЯНЫЙ 0.5Л"))[0].performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(5_000) { shown("Категория для «ГЛИНТВЕЙН ПРЯНЫЙ 0.5Л»") }
        // The message is read where the snackbar takes it (an idle may run through a snackbar's whole life).
        val messages = mutableListOf<Any?>()
        val collecting = vm.viewModelScope.launch { vm.messageState.collect { messages += it } }
        // Restricting to a dialog ancestor picks the dialog's chip, not the category filter chip
        // with the same text.
        compose.onNode(hasText("Кофе и чай") and hasAnyAncestor(isDialog())).performClick()
        // 2 item names: the 0.5Л line tapped and the similar 1Л line.
        compose.waitUntil(20_000) { compose.waitForIdle(); "Категория «Кофе и чай» применена к похожим позициям (2 наимен.)" in messages }
        collecting.cancel()
        // Both sizes show the chosen category.
        compose.waitUntil(20_000) { compose.waitForIdle();
            // The search is still active, so the 5 items are all mulled wine, and each must carry
            // the chosen category.
            val items = (vm.uiState.value as MainUiState).transactionItems.map { it as ItemRecord }
            items.size == 5 && items.all { it.categoryName == "Кофе и чай" }
        }
    }

    @Test
    fun j11AnAccuracyPresetShowsTheDoubtfulItemsInItsRange() = onPage(2) { vm ->
        compose.waitUntil(10_000) { shown("Быстрый фильтр по зоне точности:") }
        // The card-less gum line is expected in the default view of the review page.
        compose.waitUntil(10_000) { shown("ЖВАЧКА МЯТНАЯ") }
        compose.onNodeWithText("50–85%").performClick()
        // Gum drops out of the 50–85% range and comes back under 0–50% with 0% accuracy. The view
        // model's range holds the same bounds as the tapped preset.
        compose.waitUntil(10_000) { shown("Диапазон точности: 50% — 85%") && !shown("ЖВАЧКА МЯТНАЯ") }
        assertEquals(50f..85f, vm.rangeFilter.value)
        compose.onNodeWithText("0–50%").performClick()
        compose.waitUntil(10_000) { shown("ЖВАЧКА МЯТНАЯ") && shown("Точность 0%") }
        assertEquals(0f..50f, vm.rangeFilter.value)
    }

    @Test
    fun j12CyclesCountTheClassesSwitchToCustomersAndACardShowsItsPurchaseDates() = onPage(3) { vm ->
        compose.waitUntil(10_000) { shown("По графику (R1): ") }
        compose.onNodeWithText("Покупатели").performClick()
        // Switching to customers is checked both in the view model's mode and by the customers'
        // search field appearing.
        compose.waitUntil(10_000) { vm.productSource.value == CyclesViewMode.CUSTOMERS && shown("Поиск по товару или покупателю") }
        val state = vm.uiState.value as MainUiState
        // The chip's number is read from the ui state, so the label is checked against the same
        // count the model holds.
        compose.onNodeWithText("По графику (R1): ${state.r1Count}").assertExists()
        compose.onNodeWithText("По графику (R1): ${state.r1Count}").performClick()
        compose.waitUntil(10_000) { compose.waitForIdle(); vm.filterSelection.value == RegularityClass.R1_STRICT }
        // The legend explains the chosen class and stays folded as the user leaves it.
        compose.waitUntil(10_000) { shown("📌 По графику (R1)") }
        compose.onNodeWithText("📌 По графику (R1)").performClick()
        compose.waitUntil(5_000) { !shown("Паузы между покупками почти одинаковые") }
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("onboarding_prefs", Context.MODE_PRIVATE)
        // Folding the legend is expected to be saved as false under cycles_legend_expanded in the
        // onboarding preferences.
        assertEquals(false, prefs.getBoolean("cycles_legend_expanded", true))

        compose.onNodeWithText("МОЛОКО 930МЛ").performScrollTo().assertExists()
        compose.onNodeWithText("По расписанию (R1)", substring = true).assertExists()
        // The last milk purchase is 5 April, and the weekly pause gives 5 + 7 = 12 April as the
        // forecast.
        compose.onNodeWithText("Прогноз след. покупки: 12.04.2024", substring = true).assertExists()
        compose.onNodeWithText("МОЛОКО 930МЛ").performClick()
        compose.waitUntil(5_000) { shown("История покупок: МОЛОКО 930МЛ") }
        compose.onNodeWithText("(1001)").assertExists()
        // All 6 milk receipts are listed, the latest on 05.04.2024.
        compose.onNodeWithText("Всего записей в чеках: 6").assertExists()
        compose.onNodeWithText("05.04.2024 — 1 шт.").assertExists()
        compose.onNodeWithText("Закрыть").performClick()
        compose.waitUntil(5_000) { !shown("История покупок") }
    }

    @Test
    fun aSegmentsCustomerOpensTheReceiptsPageForThatCustomer() = onPage(0) { vm ->
        val customer = (vm.uiState.value as MainUiState).allRfmCustomers.map { it as CustomerRow }.first { it.id != 0L && it.purchases > 0 }
        compose.onNodeWithText(customer.segment).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { shown("Сегмент «${customer.segment}»") }
        // The segment sheet's link moves the pager to receipts and sets the search to a key for
        // this customer.
        compose.onAllNodes(hasText("Посмотреть чеки клиента →"))[0].performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { shown("Фильтр по категориям:") }
        val key = vm.searchQuery.value as String
        // The ui state may still reflect the earlier search, so the test waits until its query
        // equals the view model's key.
        compose.waitUntil(10_000) { compose.waitForIdle(); (vm.uiState.value as MainUiState).receiptsSearchQuery == key }
        val items = (vm.uiState.value as MainUiState).transactionItems.map { it as ItemRecord }
        // Every listed item's customer name must contain the key, and the shown count must equal
        // the list size.
        assertEquals(true, key.isNotEmpty() && items.isNotEmpty() && items.all { it.customerName.contains(key) })
        compose.onNodeWithText("Позиций: ${items.size}").assertExists()
    }
}
