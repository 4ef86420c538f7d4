/*
 * Drives the categories view model and the main view model against the app's own database under
 * Robolectric. It waits on their coroutines by polling, not by injecting dispatchers. The shared
 * fields come once per test instance from the application's generated component. await pumps the
 * main looper between polls, so main-thread work can run while the test thread waits. The receipts
 * tests first import a two-line CSV into the main view model, then assign or type a category and
 * read the result back through the DAOs. The main model's start-up jobs must settle before the
 * import, and uiState must be collected before its value is read.
 */
package app.core

import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.example.rfmanalytics.RfmApplication
import com.example.rfmanalytics.data.AppDatabase
import com.example.rfmanalytics.data.entities.CategoryEntity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The categories and the receipts list's choice of a category (CategoryActions kind 0), through the categories and main view models the app component builds, checked in the database. */
@RunWith(RobolectricTestRunner::class)
class CatsCategoriesTest {
    private val app = ApplicationProvider.getApplicationContext<RfmApplication>()
    private val component = app.generatedComponent() as AppComponent
    private val db = component.databaseProvider.get() as AppDatabase
    private val dao: TransactionDao = db.transactionDao
    /**
     * The provider's result is cast straight to CategoriesViewModel, so a mismatch fails every
     * test in this class when the instance is built.
     */
    private val categories = SwitchingProvider(component, 1, 1).get() as CategoriesViewModel

    /**
     * Polls done every 20 ms for up to 30 s and idles the main looper between polls, so coroutines
     * posted to the main thread make progress. On timeout, check throws IllegalStateException
     * carrying the categories status message, which shows where the flow stopped. A condition that
     * is already true returns at once without idling.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; status: " + categories.statusMessage.value }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Searches the full category list for the id instead of using a keyed query. It returns null
     * once the row is deleted, which the delete waits rely on.
     */
    private fun category(id: Long) = runBlocking { db.categoryDao.getAllCategories().find { it.id == id } }

    /**
     * Adds through the view model and blocks until its callback hands back the new id. The !!
     * cannot fail because await returns only after added has become non-null.
     */
    private fun add(name: String): Long {
        var added: Long? = null
        categories.addCategory(name) { added = it }
        await { added != null }
        return added!!
    }

    @Test
    fun categoryIsAddedRenamedByTheDialogActionAndDeleted() {
        // The name is padded with spaces, and the assertion below expects the stored entity to
        // hold it trimmed, with null and 0.3 in its other two fields.
        val id = add("  Подарочные наборы ")
        assertEquals(CategoryEntity(id, "Подарочные наборы", null, 0.3), category(id))
        assertEquals("Категория \"Подарочные наборы\" успешно добавлена!", categories.statusMessage.value)

        val editing = mutableStateOf<CategoryEntity?>(category(id))
        // The action gets the rename method, the current entity, the new name and the editing
        // state. After it runs, the test expects the new name in the database and the editing
        // state cleared to null.
        LicenseActivationAction(categories::renameCategory, category(id), mutableStateOf("Подарки"), editing, 1).invoke()
        await { category(id)?.name == "Подарки" }
        assertEquals(null, editing.value)

        // A selection pointing at the category is set before the delete, so the assertion below
        // can check that the delete clears it.
        categories.selectedCustomer.value = id
        categories.deleteCategory(category(id)!!)
        // Waits for both the row to disappear and the status message to show the renamed name, so
        // the selection is only checked after the whole delete has finished.
        await { category(id) == null && categories.statusMessage.value == "Категория 'Подарки' удалена" }
        assertEquals(null, categories.selectedCustomer.value)
    }

    /** The main view model after importing two similar items, its ui state collected. */
    private fun dashboardWithTwoSimilarItems(): DashboardViewModel {
        // Snapshots the children of the view model's scope job at construction. Waiting until any
        // of them completes makes the import start after that start-up work.
        val vm = SwitchingProvider(component, 4, 1).get() as DashboardViewModel
        val startJobs = vm.viewModelScope.coroutineContext.job.children.toList()
        await { startJobs.any { it.isCompleted } }
        // Two receipts for different customers, 1001 and 1002, whose item names differ only in
        // volume (0.5Л vs 1Л). The callers expect them to be grouped as similar items.
        val csv = File(app.cacheDir, "gifts.csv").apply {
            writeText("Номер чека;Дата;Карта клиента;Наименование товара;Количество;Цена\n" +
                "1;01.03.2024;1001;ГЛИНТВЕЙН ПРЯНЫЙ 0.5Л;1;300\n2;02.03.2024;1002;ГЛИНТВЕЙН ПРЯНЫЙ 1Л;1;500\n")
        }
        vm.importFile(app, Uri.fromFile(csv))
        // The import counts as done once a message is set and loading has dropped back to false.
        // Either check alone could pass before the import finishes.
        await { vm.messageState.value != null && vm.loadingState.value == false }
        // A collector in the model's own scope keeps uiState updated for the later waits that read
        // its value.
        vm.viewModelScope.launch { vm.uiState.collect() }
        return vm
    }

    @Test
    fun assignedCategoryReachesSimilarItemsAndDeletingItUnlinksTheirProducts() {
        val vm = dashboardWithTwoSimilarItems()
        val id = add("Глинтвейн")
        // The new category must reach the main ui state before it is assigned, so the action sees
        // it.
        await { (vm.uiState.value as MainUiState).categories.any { (it as CategoryEntity).id == id } }

        // Kind 0 takes an item name and an existing category id. Naming only the 0.5Л line is
        // expected to reach the 1Л line too, giving 2 items in the message.
        CategoryActions(vm, 0).invoke("ГЛИНТВЕЙН ПРЯНЫЙ 0.5Л", id)

        await { runBlocking { dao.getAllTransactionItems() }.all { it.assignedCategoryId == id } }
        await { runBlocking { dao.getAllProducts() }.all { it.categoryId == id } }
        await { vm.messageState.value == "Категория «Глинтвейн» применена к похожим позициям (2 наимен.)" }

        // Deleting the category is expected to unlink both products: the message reports 2, and
        // each categoryId becomes null.
        categories.deleteCategory(category(id)!!)
        await { categories.statusMessage.value == "Категория 'Глинтвейн' удалена (отвязано 2 товаров)" }
        assertEquals(listOf(null, null), runBlocking { dao.getAllProducts() }.map { it.categoryId })
    }

    @Test
    fun categoryTypedForAnItemIsCreatedAndAppliedToSimilarItems() {
        val vm = dashboardWithTwoSimilarItems()

        // Kind 1 takes an item name and a typed, space-padded category name. The waits below
        // expect a category created under the trimmed name and applied to both products; single
        // fails if the name was created twice.
        CategoryActions(vm, 1).invoke("ГЛИНТВЕЙН ПРЯНЫЙ 1Л", "  Горячие напитки ")

        await { vm.messageState.value == "Категория «Горячие напитки» применена к похожим позициям (2 наимен.)" }
        val id = runBlocking { db.categoryDao.getAllCategories() }.single { it.name == "Горячие напитки" }.id
        assertEquals(listOf(id, id), runBlocking { dao.getAllProducts() }.map { it.categoryId })
    }
}
