package app.core

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.example.rfmanalytics.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * From the dashboard, «Поделиться отчётом» opens the report sheet; its PDF entry writes the
 * report and starts a share chooser with the file's FileProvider Uri. The CRM entry (PRO) shows its
 * lock without the licence and opens the licence sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServicesPdfDocumentShadow::class])
class ShareReportSheetTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    // The import and the report run off the main thread: real time passes between idling the UI.
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; message: " + ViewModelProvider(compose.activity)[DashboardViewModel::class.java].messageState.value }
            Thread.sleep(50)
            compose.waitForIdle()
        }
    }

    @Test
    fun pdfEntrySharesTheReportThroughTheFileProvider() {
        compose.waitUntil(20_000) { shown("Пропустить") }
        compose.onNodeWithText("Пропустить").performClick()
        compose.waitUntil(20_000) { shown("RFM Analytics") }
        val activity = compose.activity
        val vm = ViewModelProvider(activity)[DashboardViewModel::class.java]
        val csv = File(activity.cacheDir, "march.csv").apply {
            writeText("Номер чека;Дата;Карта клиента;Наименование товара;Количество;Цена\n1;01.03.2024;1001;МОЛОКО 930МЛ;2;85\n2;05.03.2024;1002;ХЛЕБ 400Г;1;45\n")
        }
        vm.importFile(activity, Uri.fromFile(csv))
        await { shown("2 шт.") }

        // FileProvider keeps its roots in a static cache, which an earlier test may have filled with its own data folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        compose.onNodeWithText("Поделиться отчётом").performScrollTo().performClick()
        compose.onNodeWithText("Формирование документов").assertExists()
        compose.onNodeWithText("Доступно в PRO — нажмите, чтобы разблокировать").assertExists()
        compose.onNodeWithText("Управленческий отчет (PDF)").performClick()

        val apps = shadowOf(activity.application)
        await { apps.peekNextStartedActivity() != null }
        val chooser = apps.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", uri.scheme)
        assertEquals("ru.rfmanalytics.app.provider", uri.authority)
    }

    @Test
    fun crmEntryWithoutTheLicenceOpensTheLicenceSheet() {
        compose.waitUntil(20_000) { shown("Пропустить") }
        compose.onNodeWithText("Пропустить").performClick()
        compose.waitUntil(20_000) { shown("RFM Analytics") }
        compose.onNodeWithText("Поделиться отчётом").performScrollTo().performClick()
        compose.onNodeWithText("Доступно в PRO — нажмите, чтобы разблокировать").performScrollTo().performClick()
        compose.waitUntil(10_000) { shown("Активация RFM Analytics PRO") }
        assertEquals(false, shown("Формирование документов"))
        assertEquals(null, shadowOf(compose.activity.application).peekNextStartedActivity())
    }
}
