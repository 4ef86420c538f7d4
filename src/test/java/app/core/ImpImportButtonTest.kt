/*
 * Launches MainActivity under Robolectric with onboarding already marked done, and drives its
 * Compose UI. createEmptyComposeRule attaches to whatever activity the scenario starts. The first
 * test follows the import button to the document picker and answers the launch that Robolectric
 * recorded with a cached CSV. It then waits for the import's result text. The second test opens
 * the activity with an ACTION_VIEW intent carrying a 3005-receipt CSV, then walks the
 * partial-result card's two buttons.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import com.example.rfmanalytics.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * On the main screen, the import button's source choice, «Выбрать файлы», opens the file picker
 * (OpenMultipleDocuments), which hands the picked file to
 * the main view model's import; a Free import of more than 3 000 receipts shows the partial-result card («Снять лимит» opens the licence sheet,
 * «Понятно» closes the card).
 */
@RunWith(RobolectricTestRunner::class)
class ImpImportButtonTest {
    /**
     * An empty rule, because the activity comes from ActivityScenario and not from the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Returns true when any node has exactly this text. Unlike an assertion it does not throw, so
     * it can be used inside waitUntil.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Writes the shared header plus the rows into the cache folder and returns the file's Uri. The
     * same name overwrites any earlier file.
     */
    private fun csv(name: String, rows: String) =
        Uri.fromFile(File(context.cacheDir, name).apply { writeText("Номер чека;Дата;Карта клиента;Наименование товара;Количество;Цена\n$rows") })

    @Before
    fun onboarded() {
        // commit writes synchronously, so the flag is stored before the activity launches and
        // reads it.
        context.getSharedPreferences("onboarding_prefs", Context.MODE_PRIVATE).edit().putBoolean("has_completed_onboarding", true).commit()
    }

    @Test
    fun theImportButtonsPickedFileIsImported() {
        // Three receipts: two for card 1001 and one without a card. The expected message counts 3
        // receipts and 3 products but only 1 customer, because the card-less receipt adds none.
        val picked = csv("picked.csv", "1;01.03.2024;1001;МОЛОКО 930МЛ;2;85\n2;05.03.2024;1001;КОФЕ ЗЕРНОВОЙ 250Г;1;450\n3;06.03.2024;;ПАКЕТ МАЙКА;1;10\n")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(30_000) { shown("Импорт чеков (CSV / XLSX)") }
            compose.onNodeWithText("Импорт чеков (CSV / XLSX)").performClick()
            compose.onNodeWithText("Выбрать файлы CSV / XLSX на устройстве").performClick()
            scenario.onActivity { activity ->
                val request = shadowOf(activity).nextStartedActivityForResult
                assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
            }
            compose.waitUntil(30_000) { shown("Успешно импортировано 3 чеков (создано 3 новых товаров и 1 клиентов)!") }
            // The quantity line is checked separately with a shorter wait after the message has
            // shown.
            compose.waitUntil(10_000) { shown("3 шт.") }
        }
    }

    @Test
    fun aFreeImportOfMoreThan3000ReceiptsShowsThePartialResultCard() {
        // Receipts are numbered 1 to 3005 with cards it % 40 + 1, which spreads them over 40 cards
        // (for example, receipt 41 gets card 2).
        val big = csv("big.csv", (1..3005).joinToString("") { "$it;01.03.2024;${it % 40 + 1};ХЛЕБ;1;45\n" })
        // The file arrives through the launch intent, with no picker involved.
        val intent = Intent(context, MainActivity::class.java).setAction(Intent.ACTION_VIEW).setData(big)
        ActivityScenario.launch<MainActivity>(intent).use {
            // The longer timeout covers the large import. The card is expected to report 3000 of
            // the 3005 receipts loaded.
            compose.waitUntil(60_000) { shown("Загружено 3000 из 3005 чеков") }
            compose.onNodeWithText("Снять лимит").performClick()
            compose.waitUntil(10_000) { shown("Активация RFM Analytics PRO") }
            // Back closes the licence sheet, so «Понятно» on the card underneath can be tapped.
            Espresso.pressBack()
            compose.onNodeWithText("Понятно").performClick()
            compose.waitUntil(10_000) { !shown("Загружено 3000 из 3005 чеков") }
        }
    }
}
