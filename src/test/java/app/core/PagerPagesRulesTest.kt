/*
 * Builds the main view model from the app component and imports a four-receipt CSV into it. It
 * then reads the resulting MainUiState while changing the model's sort, search and category
 * selection. The first test waits for the item list to follow each change. The second calls
 * PurchaseDateHistory directly for one customer, for the whole store, and for an unknown item.
 */
package app.core

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.example.rfmanalytics.RfmApplication
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The rules the pager's pages rest on, on the main view model the app component builds: the receipts page's
 * search (item or customer), sort orders and category filter, and the purchase-date history a cycle card opens
 * (one customer's receipts, or the whole store's with each receipt's customer).
 */
@RunWith(RobolectricTestRunner::class)
class PagerPagesRulesTest {
    private val app = ApplicationProvider.getApplicationContext<RfmApplication>()
    private val vm = SwitchingProvider(app.generatedComponent() as AppComponent, 4, 1).get() as DashboardViewModel

    /**
     * Polls every 20 ms for up to 30 s, idling the main looper so state updates posted to it can
     * run. On timeout it reports the model's last message.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; message: " + vm.messageState.value }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun state() = vm.uiState.value as MainUiState

    /**
     * Item names in the order the ui state lists them, which is what the sort assertions compare.
     */
    private fun names() = state().transactionItems.map { (it as ItemRecord).rawItemName }

    /**
     * Lets the model's start-up jobs finish, then imports. Milk for 1001 (2 × 85 = 170), coffee
     * for 1002 (450), bread for 1001 (40) and milk for 1002 (85). It then starts collecting and
     * waits until all 4 items are in the state.
     */
    private fun imported(): DashboardViewModel {
        val startJobs = vm.viewModelScope.coroutineContext.job.children.toList()
        await { startJobs.any { it.isCompleted } }
        val csv = File(app.cacheDir, "rules.csv").apply {
            writeText(
                "Номер чека;Дата;Карта клиента;Наименование товара;Количество;Цена\n" +
                    "1;01.03.2024;1001;МОЛОКО 930МЛ;2;85\n2;03.03.2024;1002;КОФЕ ЗЕРНОВОЙ 250Г;1;450\n" +
                    "3;05.03.2024;1001;ХЛЕБ БАТОН;1;40\n4;07.03.2024;1002;МОЛОКО 930МЛ;1;85\n"
            )
        }
        vm.importFile(app, Uri.fromFile(csv))
        await { vm.messageState.value != null && vm.loadingState.value == false }
        vm.viewModelScope.launch { vm.uiState.collect() }
        await { state().transactionItems.size == 4 }
        return vm
    }

    @Test
    fun receiptsAreSearchedByItemOrCustomerSortedAndFilteredByCategory() {
        imported()
        // The default order: customer 1001's two items first, then 1002's two items.
        assertEquals(listOf("МОЛОКО 930МЛ", "ХЛЕБ БАТОН", "КОФЕ ЗЕРНОВОЙ 250Г", "МОЛОКО 930МЛ"), names())
        // Amounts descending: coffee 450, milk 170, milk 85, bread 40.
        vm.sortOrder.value = ReceiptsSortOrder.AMOUNT_DESC
        await { names() == listOf("КОФЕ ЗЕРНОВОЙ 250Г", "МОЛОКО 930МЛ", "МОЛОКО 930МЛ", "ХЛЕБ БАТОН") }
        // By name, Cyrillic К comes before М and М before Х. This happens to give the same list as
        // the amount order.
        vm.sortOrder.value = ReceiptsSortOrder.NAME_ASC
        await { names() == listOf("КОФЕ ЗЕРНОВОЙ 250Г", "МОЛОКО 930МЛ", "МОЛОКО 930МЛ", "ХЛЕБ БАТОН") }

        // A customer's card number (a segment customer's key) finds that customer's items.
        vm.searchQuery.value = "1001"
        await { names().sorted() == listOf("МОЛОКО 930МЛ", "ХЛЕБ БАТОН") }
        // The padded, lower-case query still finds both upper-case milk lines, so the search is
        // expected to trim and ignore case.
        vm.searchQuery.value = "  молоко "
        await { names() == listOf("МОЛОКО 930МЛ", "МОЛОКО 930МЛ") }

        vm.searchQuery.value = ""
        // The search is cleared first, so only the category selection narrows the list. Only the
        // two milk lines belong to milk's category.
        val milk = state().transactionItems.map { it as ItemRecord }.first { it.rawItemName == "МОЛОКО 930МЛ" }.categoryId
        vm.selectionState.value = milk
        await { names() == listOf("МОЛОКО 930МЛ", "МОЛОКО 930МЛ") }
    }

    @Test
    fun aCardsDateHistoryIsTheCustomersReceiptsOrTheStoresNewestFirst() {
        imported()
        val history = PurchaseDateHistory(vm)
        // Epoch day 19783 is 1 March 2024, which picks customer 1001's milk line and its customer
        // id.
        val customer = state().transactionItems.map { it as ItemRecord }.first { it.rawItemName == "МОЛОКО 930МЛ" && it.epochDay == 19783L }.customerId
        // For one customer, the history gives one line per receipt: date and quantity, with no
        // customer suffix.
        assertEquals(listOf("01.03.2024 — 2 шт."), history("МОЛОКО 930МЛ", customer, false))
        // With no customer, the history covers the whole store. It matches the lower-case name,
        // puts the newest receipt first, and adds a suffix after " • " to each line.
        val store = history("молоко 930мл", null, false)
        assertEquals(2, store.size)
        assertEquals(true, store[0].startsWith("07.03.2024 — 1 шт. • ") && store[1].startsWith("01.03.2024 — 2 шт. • "))
        assertEquals(emptyList<String>(), history("ЧАЙ", null, false))
    }
}
