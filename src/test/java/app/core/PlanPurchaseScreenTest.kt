package app.core

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import com.example.rfmanalytics.data.entities.CategoryEntity
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.example.rfmanalytics.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.zip.ZipInputStream

/**
 * After the PRO gate, the purchase plan screen with the app's view models orders the
 * weekly coffee (worked out below), moves the dead tea into the plan, follows a category margin and
 * a stock entered in the item's card, manages categories in its sheet, and shares the plan (the
 * refused licence asks for PRO; the .xlsx written after the gate is read back).
 */
@RunWith(RobolectricTestRunner::class)
class PlanPurchaseScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun await(text: String) = compose.waitUntil(20_000) { shown(text) }

    /** Scrolls the screen's list to the item with the text, once it is there. */
    private fun scrollTo(text: String) {
        compose.waitUntil(20_000) {
            runCatching { compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText(text, substring = true)) }.isSuccess
        }
    }

    /**
     * Coffee: one pack a week for four weeks up to today at 450 ₽ - sale days 21 apart end to end, so
     * 22 days of demand, 4/22 a day, no gaps, regular (R1). Over 14 days: 14 * 4 / 22 = 2.55, ordered 3.
     * Its category «Кофе и чай» has a 40 % margin in the grocery profile (the default).
     * Tea: two packs 40 and 39 days ago, nothing since: dead stock (more than 21 days unsold).
     */
    private fun receipts(): String {
        val format = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        val today = LocalDate.now()
        val rows = StringBuilder("Номер чека;Дата;Карта клиента;Наименование товара;Количество;Цена\n")
        for (week in 0..3) rows.append("k$week;${today.minusDays(7L * week).format(format)};1001;КОФЕ ЗЕРНОВОЙ;1;450\n")
        rows.append("t1;${today.minusDays(40).format(format)};1002;ЧАЙ ЧЕРНЫЙ;1;200\n")
        rows.append("t2;${today.minusDays(39).format(format)};1002;ЧАЙ ЧЕРНЫЙ;1;200\n")
        return rows.toString()
    }

    /** Scrolls the category sheet's list to the button with the description, once it is there. */
    private fun inSheet(description: String) {
        compose.waitUntil(20_000) {
            runCatching { compose.onAllNodes(hasScrollToIndexAction()).onLast().performScrollToNode(hasContentDescription(description)) }.isSuccess
        }
    }

    @Before
    fun forgetCachedProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @Test
    fun planIsOrderedEditedManagedAndShared() {
        val activity = compose.activity
        val model = ViewModelProvider(activity)[DashboardViewModel::class.java]
        val plan = ViewModelProvider(activity)[PaywallViewModel::class.java]
        // The shop profile's categories are seeded at start; the receipts are categorised against them
        compose.waitUntil(20_000) { compose.waitForIdle(); runBlocking { plan.categoryStore.getAllCategories() }.any { it.name == "Кофе и чай" } }
        runBlocking { model.repository.importCsv(receipts(), true) }
        var askedForPro = 0
        compose.runOnUiThread { activity.setContent { PaywallBanner({ askedForPro++ }, { askedForPro++ }, plan) } }

        // The refused licence: the screen offers PRO
        await("PRO")
        compose.onNodeWithText("PRO").performClick()
        assertEquals(1, askedForPro)

        // The 14-day horizon: 3 packs of coffee; «Кофе и чай» keeps 40 % margin, so 0.6 * 450 = 270 ₽ a pack, 810 ₽
        compose.onNodeWithText("14 дн.").performClick()
        scrollTo("Спрос (14 дн.): 3 шт.")
        compose.onNode(hasText("КОФЕ ЗЕРНОВОЙ") and hasText("3 шт.")).assertExists()
        compose.onNodeWithText("270 ₽/шт.", substring = true).assertExists()
        scrollTo("📦 Кофе и чай")
        compose.onNodeWithText("📦 Кофе и чай: 810 ₽").assertExists()
        // Dead stock: the tea is moved to the plan and is ordered there
        compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToIndex(0)
        compose.onNodeWithText("Мертвый сток").performClick()
        scrollTo("В план закупки")
        compose.onNodeWithText("ЧАЙ ЧЕРНЫЙ", substring = true).assertExists()
        compose.onNodeWithText("В план закупки").performClick()
        await("перенесён в План закупки")
        compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToIndex(0)
        compose.onNodeWithText("План закупки").performClick()
        scrollTo("ЧАЙ ЧЕРНЫЙ")

        // The category margin set to 20 %: coffee bought at 0.8 * 450 = 360 ₽ a pack
        scrollTo("⚙️ Маржа категорий")
        compose.onNodeWithText("⚙️ Маржа категорий").performClick()
        compose.onNodeWithContentDescription("Маржа «Кофе и чай»").performTextReplacement("20")
        compose.onNodeWithContentDescription("Маржа «Кофе и чай»").performImeAction()
        await("Маржа «Кофе и чай» обновлена до 20%")

        // The sheet adds, renames and deletes a category
        compose.onNode(hasSetTextAction() and hasText("Новая категория")).performTextInput("Подарки")
        compose.onNodeWithText("Добавить").performClick()
        inSheet("Удалить «Подарки»")
        compose.onNodeWithContentDescription("Переименовать «Подарки»").performClick()
        compose.onNode(hasSetTextAction() and hasText("Подарки")).performTextReplacement("Сувениры")
        compose.onNodeWithText("Сохранить").performClick()
        inSheet("Удалить «Сувениры»")
        compose.onNodeWithContentDescription("Удалить «Сувениры»").performClick()
        await("Категория 'Сувениры' удалена")
        compose.waitUntil(20_000) { compose.waitForIdle(); plan.planState.value.categories.none { (it as CategoryEntity).name == "Сувениры" } }
        compose.onNodeWithContentDescription("Close sheet").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Новая категория")).fetchSemanticsNodes().isEmpty() }
        scrollTo("маржа 20%")
        compose.onNodeWithText("360 ₽/шт.", substring = true).assertExists()

        // The item's card: 2 packs in stock leave 3 - 2 = 1 to order
        compose.onNodeWithText("КОФЕ ЗЕРНОВОЙ").performClick()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("2")
        await("Спрос 3 − склад 2 = заказ 1 шт.")
        compose.onNodeWithText("Сохранить").performClick()
        scrollTo("Склад: 2 шт.")
        compose.onNode(hasText("КОФЕ ЗЕРНОВОЙ") and hasText("1 шт.")).assertExists()
        val coffee = plan.planState.value.summary.purchaseOrdersByCategory.values.flatten().single { it.rawFiscalName == "КОФЕ ЗЕРНОВОЙ" }
        assertEquals(1, coffee.recommendedOrderQty)
        assertEquals(360.0, coffee.estimatedWholesaleCost, 0.01)

        // Sharing asks for PRO while the licence is refused; after the gate the .xlsx is written and shared
        scrollTo("Поделиться планом закупки")
        compose.onNodeWithText("Поделиться планом закупки").performClick()
        scrollTo("Поделиться в Excel (.xlsx)")
        compose.onNodeWithText("Поделиться в Excel (.xlsx)").performClick()
        assertEquals(3, askedForPro)
        runBlocking { shareExcelPlan(plan, activity) }
        val chooser = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val file = activity.cacheDir.listFiles()!!.single { it.name == uri.lastPathSegment }
        val sheet = ZipInputStream(file.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.first { it.name == "xl/worksheets/sheet1.xml" }
            zip.readBytes().decodeToString()
        }
        assertTrue(sheet, sheet.contains("КОФЕ ЗЕРНОВОЙ") && sheet.contains("ЧАЙ ЧЕРНЫЙ") && sheet.contains("<v>360.0</v>"))
    }
}
