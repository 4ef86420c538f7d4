package app.core

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.example.rfmanalytics.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * After the PRO gate, the lost-revenue screen with the app's view models shows the overdue
 * regular customer and its risk, the refused licence shows the PRO prompt, and the header's export
 * shares the at-risk customers' CSV through the FileProvider.
 */
@RunWith(RobolectricTestRunner::class)
class RiskLostRevenueScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /** Customer 1001 bought milk every week and stopped 60 days ago; 1002 still buys. */
    private fun receipts(): String {
        val format = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        val today = LocalDate.now()
        val rows = StringBuilder("Номер чека;Дата;Карта клиента;Наименование товара;Количество;Цена\n")
        var n = 1
        for (week in 0 until 10) {
            rows.append("${n++};${today.minusDays(60L + 7 * week).format(format)};1001;МОЛОКО БЗМЖ 3.2% 930МЛ;1;90\n")
            rows.append("${n++};${today.minusDays(1L + 7 * week).format(format)};1002;МОЛОКО БЗМЖ 3.2% 930МЛ;1;90\n")
        }
        return rows.toString()
    }

    @Before
    fun forgetCachedProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @Test
    fun overdueCustomerIsShownAndExportedToCrm() {
        val activity = compose.activity
        val model = ViewModelProvider(activity)[DashboardViewModel::class.java]
        val risk = ViewModelProvider(activity)[LostRevenueViewModel::class.java]
        var upgrades = 0
        compose.runOnUiThread {
            activity.setContent { LostRevenueScreen(risk, { upgrades++ }, { exportRiskClients(model, activity) }, {}) }
        }
        runBlocking { model.repository.importCsv(receipts(), true) }

        compose.waitUntil(20_000) { shown("из-за задержки 1 регулярных клиентов") }
        compose.onNodeWithText("Выручка под риском").assertExists()
        compose.onNodeWithText("Риск ~", substring = true).assertExists()
        compose.onNodeWithText("Просрочено циклов", substring = true).assertExists()
        // The licence is refused here, so the header offers PRO.
        compose.onNodeWithText("PRO").performClick()
        assertEquals(1, upgrades)

        compose.onNodeWithContentDescription("Выгрузить клиентов в CRM (CSV)").performClick()
        // The export runs on the view model's scope (main looper) around its IO part.
        repeat(80) { if (model.messageState.value == null) { Thread.sleep(250); compose.waitForIdle() } }
        assertEquals("Сформирована выгрузка базы риска для CRM (CSV)", model.messageState.value)
        val chooser = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/csv", send.type)
        assertEquals("${activity.packageName}.provider", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
    }
}
