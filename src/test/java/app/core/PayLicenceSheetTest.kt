/*
 * Drives MainActivity under Robolectric from the onboarding skip to the licence sheet. A PRO tile
 * opens the sheet, a key with too few dot-separated parts is refused with the format message, and
 * the copy button puts on the clipboard the same ID that LicenseCryptoManager.generateDeviceCode
 * returns for the app context.
 */
package app.core

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.example.rfmanalytics.MainActivity
import com.example.rfmanalytics.data.security.LicenseCryptoManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the dashboard: without a licence a PRO tile opens the licence sheet; a malformed key
 * is refused with the format message, and «Скопировать» puts the device ID on the clipboard.
 */
@RunWith(RobolectricTestRunner::class)
class PayLicenceSheetTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Matches the whole text rather than a substring, and only counts nodes instead of asserting,
     * so waitUntil can poll it until the node appears.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun proTileOpensTheSheetThatRefusesAMalformedKeyAndCopiesTheDeviceId() {
        // Onboarding comes first on a fresh start, so it must be skipped before the dashboard
        // tiles exist.
        compose.waitUntil(20_000) { shown("Пропустить") }
        compose.onNodeWithText("Пропустить").performClick()
        compose.waitUntil(20_000) { shown("Выручка под риском") }

        compose.onNodeWithText("Выручка под риском").performScrollTo().performClick()
        compose.waitUntil(20_000) { shown("Активация RFM Analytics PRO") }

        // «RFMPRO.ABC» has two dot-separated parts where the message below expects four, so the
        // format message is the expected refusal.
        compose.onNode(hasSetTextAction()).performScrollTo().performTextInput("RFMPRO.ABC")
        compose.onNodeWithText("Активировать").performScrollTo().performClick()
        compose.waitUntil(10_000) { shown("Неверный формат ключа. Ожидается: RFMPRO.<DEVICE_ID>.<EXPIRY_SEC>.<SIG>") }

        compose.onNodeWithText("Скопировать").performScrollTo().performClick()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // primaryClip!! throws if the click copied nothing, which fails the test before the
        // comparison.
        assertEquals(LicenseCryptoManager.generateDeviceCode(context), clipboard.primaryClip!!.getItemAt(0).text.toString())
        compose.waitUntil(10_000) { shown("ID скопирован в буфер обмена") }
    }
}
