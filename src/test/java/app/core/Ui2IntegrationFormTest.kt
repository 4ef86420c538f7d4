/*
 * Tests the integrations form and the sync status card, each composed directly in a plain
 * ComponentActivity registered at runtime. Every provider callback records "provider:token", so
 * the order of submissions can be asserted. The chosen provider and the five token fields are
 * plain states held by the test, and changing them recomposes the form.
 */
package app.core

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.example.rfmanalytics.data.entities.SyncedBatchEntity
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The integrations form (IntegrationSetupContent) for the chosen cash register: a typed token
 * goes to the provider's save-and-check callback, the demo button fills in the demo token, and the
 * МойСклад connect button waits for a token; the status card tells the connection and last sync.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Ui2IntegrationFormTest {
    /**
     * Order 0 runs before the compose rule starts its activity. With a plain Application, the
     * activity must be registered with the package manager first.
     */
    @get:Rule(order = 0)
    val hostActivity = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val submitted = mutableListOf<String>()
    /**
     * Changing this state switches which provider section the form shows.
     */
    private val type = mutableStateOf(PosType.EVOTOR)
    /**
     * One state per token field, in the order the form takes them; the Эвотор field is tokens[1],
     * as the demo assertion shows.
     */
    private val tokens = List(5) { mutableStateOf("") }

    /**
     * The form is built once; later state changes reach it through recomposition.
     */
    private fun form() = IntegrationSetupContent(
        null, {}, { t: Any? -> submitted += "moysklad:$t" }, { t: Any? -> submitted += "evotor:$t" },
        { t: Any? -> submitted += "aqsi:$t" }, { t: Any? -> submitted += "kontur:$t" }, { t: Any? -> submitted += "ofd:$t" },
        tokens[0], tokens[1], tokens[2], tokens[3], tokens[4], type, false,
    )

    @Test
    fun tokenIsSubmittedAndDemoFillsTheDemoToken() {
        val body = form()
        compose.setContent { body.invoke(currentComposer, 0) }

        // Only the chosen provider's field is shown, so the single editable node is the Эвотор
        // token field.
        compose.onNode(hasSetTextAction()).performTextInput("tok-123")
        compose.onNodeWithText("Проверить и подключить Эвотор").performClick()
        compose.onNodeWithText("Загрузить тестовую смену Эвотор (Демо)").performClick()
        compose.waitForIdle()
        // The demo button both writes the demo token into the field and submits it.
        assertEquals(listOf("evotor:tok-123", "evotor:EVOTOR-DEMO"), submitted)
        assertEquals("EVOTOR-DEMO", tokens[1].value)

        // After the switch, the ОФД section's demo button submits its own demo token.
        type.value = PosType.OFD
        compose.onNodeWithText("Загрузить тестовую смену ОФД (Демо)").performClick()
        assertEquals("ofd:OFD-DEMO", submitted.last())

        type.value = PosType.MOYSKLAD
        // The connect button stays disabled while the МойСклад field is empty.
        compose.onNodeWithText("Проверить и подключить МойСклад").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("ms-token")
        compose.onNodeWithText("Проверить и подключить МойСклад").assertIsEnabled().performClick()
        assertEquals("moysklad:ms-token", submitted.last())
    }

    @Test
    fun statusCardTellsTheLastSyncOnceConnected() {
        // Twelve receipts with timestamp 0, which the UTC format below renders as 01.01.1970.
        val batch = SyncedBatchEntity("h", "EVOTOR_API", 12, 0L)
        // With UTC, epoch 0 shows as 01.01.1970 whatever the machine's zone.
        val format = SimpleDateFormat("dd.MM.yyyy", Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        // A delegated state, so assigning it recomposes the card.
        var connected by mutableStateOf(false)
        compose.setContent { SyncStatusContent(connected, false, batch, format, true, {}, false, {}).invoke(currentComposer, 0) }

        compose.onNodeWithText("Токен введён, но подключение ещё не подтверждено.").assertExists()
        // The load button is offered only once the connection is confirmed.
        compose.onNodeWithText("Загрузить чеки").assertDoesNotExist()
        connected = true
        compose.onNodeWithText("Подключение подтверждено").assertExists()
        compose.onNodeWithText("Последняя синхронизация в 01.01.1970 (загружено 12 чеков)").assertExists()
        compose.onNodeWithText("Загрузить чеки").assertIsEnabled()
    }
}
