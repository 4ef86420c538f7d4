package app.core

import android.content.Context
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.rfmanalytics.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The main screen's pager - swiping from the dashboard to its last page opens «Связи товаров», which lists the category
 * pairs of the imported receipts: a pair that may stand together gets the shelf advice, a food / non-food pair
 * (isSanPinForbidden) the warning instead.
 */
@RunWith(RobolectricTestRunner::class)
class PagerRelationsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aSwipeOpensTheRelationsPageWithThePairsOfTheImportedReceipts() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences("onboarding_prefs", Context.MODE_PRIVATE).edit().putBoolean("has_completed_onboarding", true).commit()
        val rows = (1..4).flatMap { listOf("$it;0$it.03.2024;;МОЛОКО 930МЛ;1;85", "$it;0$it.03.2024;;ХЛЕБ БАТОН;1;40") } +
            (5..8).flatMap { listOf("$it;0$it.03.2024;;КОФЕ ЗЕРНОВОЙ 250Г;1;450", "$it;0$it.03.2024;;ПАКЕТ МАЙКА;1;10") }
        val csv = File(context.cacheDir, "pairs.csv").apply {
            writeText((listOf("Номер чека;Дата;Карта клиента;Наименование товара;Количество;Цена") + rows).joinToString("\n"))
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(30_000) { shown("Всего чеков") }
            lateinit var vm: DashboardViewModel
            scenario.onActivity { vm = ViewModelProvider(it)[DashboardViewModel::class.java] }
            // Imported once the dashboard shows, as by the import button (after the start-up load re-seeds the categories).
            vm.importFile(context, Uri.fromFile(csv))
            compose.waitUntil(30_000) { shown("8 шт.") }
            // The relations page is the pager's last (Screen.RELATIONS, after the receipts, review and cycles pages).
            repeat(4) {
                compose.onAllNodes(isRoot())[0].performTouchInput { swipeLeft() }
                compose.waitForIdle()
            }
            compose.waitUntil(10_000) { shown("Товары, покупаемые вместе") }
            compose.waitUntil(20_000) { shown("Молочные продукты + Выпечка и хлеб") }
            compose.onNodeWithText("Рекомендация: расположить товары в одной витринной зоне", substring = true).assertExists()
            compose.onNodeWithText("Кофе и чай + Сопутствующие товары").assertExists()
            compose.onNodeWithText("СанПиН", substring = true).assertExists()
        }
    }
}
