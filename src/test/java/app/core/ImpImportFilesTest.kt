/*
 * Builds the main view model from the app component and waits for one of its start-up jobs to
 * complete. It then collects uiState and writes two CSV files to the cache folder. Both files are
 * passed to importFiles in one call, and the test checks that one summary message adds up both
 * files, that no dialog is left open, and that the ui state's receipt total reaches 3.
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

/** The main view model imports several receipts files at once and sums them up in one message. */
@RunWith(RobolectricTestRunner::class)
class ImpImportFilesTest {
    @Test
    fun twoFilesImportInOneBatchAndTheirCountsAddUp() {
        val app = ApplicationProvider.getApplicationContext<RfmApplication>()
        val vm = SwitchingProvider(app.generatedComponent() as AppComponent, 4, 1).get() as DashboardViewModel
        // A local poll loop that idles the main looper every 20 ms and gives up after 30 s,
        // printing the ui state.
        fun await(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 30_000
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out; state: " + vm.uiState.value }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        val startJobs = vm.viewModelScope.coroutineContext.job.children.toList()
        await { startJobs.any { it.isCompleted } }
        vm.viewModelScope.launch { vm.uiState.collect() }
        val header = "Номер чека;Дата;Карта клиента;Наименование товара;Количество;Цена\n"
        fun csv(name: String, rows: String) = Uri.fromFile(File(app.cacheDir, name).apply { writeText(header + rows) })
        val first = csv("march.csv", "1;01.03.2024;1001;МОЛОКО 930МЛ;2;85\n2;05.03.2024;1001;КОФЕ ЗЕРНОВОЙ 250Г;1;450\n")
        val second = csv("april.csv", "3;02.04.2024;1002;ХЛЕБ БЕЛЫЙ 400Г;1;45\n")

        // Both Uris go to a single importFiles call, so one combined message is expected instead
        // of one per file.
        vm.importFiles(app, listOf(first, second))

        await { vm.messageState.value != null && vm.loadingState.value == false }
        // 2 + 1 receipts gives 3. Milk, coffee and bread are 3 new products, and cards 1001 and
        // 1002 are 2 new customers.
        assertEquals("Импортировано 2 файлов: 3 чеков (+3 товаров, +2 клиентов)", vm.messageState.value)
        assertEquals(null, vm.dialogState.value)
        // The total can lag behind the message, so it is waited for through the collected state.
        await { (vm.uiState.value as MainUiState).totalReceiptsCount == 3 }
    }
}
