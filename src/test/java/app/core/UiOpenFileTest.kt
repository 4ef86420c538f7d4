package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.rfmanalytics.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** J2: MainActivity opened with a receipts file imports it once (ShowMediaPreview) and shows the dashboard over it. */
@RunWith(RobolectricTestRunner::class)
class UiOpenFileTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun anOpenedReceiptsFileIsImportedAndShown() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences("onboarding_prefs", Context.MODE_PRIVATE).edit().putBoolean("has_completed_onboarding", true).commit()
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
            compose.waitUntil(30_000) { shown("3 шт.") }
            compose.waitUntil(5_000) { shown("Всего чеков") }
        }
    }
}
