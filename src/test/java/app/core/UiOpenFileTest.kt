/*
 * Launches MainActivity with a view intent for a semicolon-separated receipts file, with
 * onboarding already marked complete so the dashboard opens directly. The test waits for the
 * import to fill the dashboard and for its message to go, then opens a segment's customer list and
 * leaves it through a customer.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.rfmanalytics.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * MainActivity opened with a receipts file imports it (ShowMediaPreview) and shows the dashboard over
 * it; there a segment row opens that segment's customers.
 */
@RunWith(RobolectricTestRunner::class)
class UiOpenFileTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun anOpenedReceiptsFileIsImportedAndShown() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // commit is synchronous, so the flag is stored before the activity reads it.
        context.getSharedPreferences("onboarding_prefs", Context.MODE_PRIVATE).edit().putBoolean("has_completed_onboarding", true).commit()
        // Three receipts with three distinct products. Card 1001 appears on two receipts and the
        // third has none, so the import reports 3 receipts, 3 new products and 1 customer.
        val csv = File(context.cacheDir, "receipts.csv").apply {
            writeText(
                """
                Номер чека;Дата;Карта клиента;Наименование товара;Количество;Цена
                1;01.03.2024;1001;МОЛОКО 930МЛ;2;85
                2;05.03.2024;1001;КОФЕ ЗЕРНОВОЙ 250Г;1;450
                3;06.03.2024;;ПАКЕТ МАЙКА;1;10
                """.trimIndent()
            )
        }
        val intent = Intent(context, MainActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(csv))
        ActivityScenario.launch<MainActivity>(intent).use {
            // "3 шт." is the receipt count once the import has reached the dashboard.
            compose.waitUntil(30_000) { shown("3 шт.") }
            compose.waitUntil(5_000) { shown("Всего чеков") }
            // A segment row lists that segment's customers; choosing one closes the list.
            compose.waitUntil(20_000) { !shown("Успешно импортировано 3 чеков (создано 3 новых товаров и 1 клиентов)!") }
            compose.onNodeWithText("Потерянные").performScrollTo().performClick()
            // The single customer from the file falls into «Потерянные».
            compose.waitUntil(10_000) { shown("Сегмент «Потерянные» (1)") }
            compose.onNodeWithText("Посмотреть чеки клиента →").performClick()
            // Choosing the customer's receipts closes the segment list.
            compose.waitUntil(5_000) { !shown("Сегмент «Потерянные» (1)") }
        }
    }
}
