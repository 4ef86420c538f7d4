/*
 * Launches the main activity with onboarding already marked done and works the source choice
 * dialog opened by the import button. The first test imports a three-receipt CSV passed as a VIEW
 * intent and waits for the count of three. It then clears all receipts and checks that the count
 * drops to zero, the dialog closes and the manual-clear flag is stored. The second test asks to
 * save the sample, answers the create-document request with a cache file's Uri, and waits for the
 * sample's header to appear in that file. The empty compose rule attaches to whichever activity
 * ActivityScenario launches.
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
import com.example.rfmanalytics.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Through the import button's source choice («Выберите источник данных для загрузки:»): «Очистить все
 * чеки» empties the dashboard after an import; «Сохранить образец receipts_sample.csv» writes the
 * repository's sample receipts into the file created in the picker.
 */
@RunWith(RobolectricTestRunner::class)
class SourceReceiptsChoiceTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Before
    fun onboarded() {
        // commit writes synchronously, so the flag is stored before any activity is launched.
        context.getSharedPreferences("onboarding_prefs", Context.MODE_PRIVATE).edit().putBoolean("has_completed_onboarding", true).commit()
    }

    /**
     * Waits for the import button, clicks it, then waits for the source prompt; the long first
     * wait covers the app's start.
     */
    private fun openSourceChoice() {
        compose.waitUntil(30_000) { shown("Импорт чеков (CSV / XLSX)") }
        compose.onNodeWithText("Импорт чеков (CSV / XLSX)").performClick()
        compose.waitUntil(10_000) { shown("Выберите источник данных для загрузки:") }
    }

    @Test
    fun clearingAllReceiptsAfterAnImportEmptiesTheDashboard() {
        val file = File(context.cacheDir, "three.csv").apply {
            // Three receipts, the last one without a customer card; the dashboard is expected to
            // show 3 шт. after the import.
            writeText("Номер чека;Дата;Карта клиента;Наименование товара;Количество;Цена\n1;01.03.2024;1001;МОЛОКО 930МЛ;2;85\n2;05.03.2024;1001;КОФЕ 250Г;1;450\n3;06.03.2024;;ПАКЕТ;1;10\n")
        }
        // The file arrives as the data of a VIEW intent, so the import starts without the picker.
        val intent = Intent(context, MainActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(file))
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.waitUntil(30_000) { shown("3 шт.") }
            openSourceChoice()
            compose.onNodeWithText("Очистить все чеки").performClick()
            compose.waitUntil(30_000) { shown("0 шт.") }
            assertTrue(!shown("Выберите источник данных для загрузки:"))
            // Clearing is recorded in the onboarding preferences.
            assertTrue(context.getSharedPreferences("onboarding_prefs", Context.MODE_PRIVATE).getBoolean("user_manually_cleared_db", false))
        }
    }

    @Test
    fun theSampleIsSavedIntoTheCreatedFile() {
        val target = File(context.cacheDir, "saved_sample.csv")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openSourceChoice()
            compose.onNodeWithText("Сохранить образец receipts_sample.csv").performClick()
            scenario.onActivity { activity ->
                val request = shadowOf(activity).nextStartedActivityForResult
                assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
                assertEquals("receipts_sample.csv", request.intent.getStringExtra(Intent.EXTRA_TITLE))
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
            }
            // The sample is written asynchronously, so the test waits until the file has content.
            compose.waitUntil(30_000) { target.length() > 0 }
            // The saved sample's header uses column names that differ from the import header used
            // in the first test.
            assertEquals("Чек_Номер;Дата;Клиент_ID;Наименование;Количество;Цена;Сумма", target.readLines().first())
        }
    }
}
