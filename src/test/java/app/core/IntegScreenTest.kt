/*
 * Hosts IntegrationsScreen in a plain ComponentActivity, which a rule registers with Robolectric's
 * package manager before the compose rule starts it. The screen uses the IntegrationsViewModel
 * from the app component. An ApiStubServer is built with one accepted token and one receipt. Its
 * base URL goes into a system property at construction and is cleared in tearDown. Where the
 * screen stops at the paywall callback, the tests count the calls. They then set the view model's
 * state or run the check coroutine directly, and assert on shared preferences and displayed text.
 */
package app.core

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * On the integrations screen with the app's IntegrationsViewModel: choosing a register and
 * checking its token stop at the licence; the token is kept, and the check the screen starts after
 * the gate, against the stand-in server, shows on the status card and as the message. The
 * folder picked from the 1С form is kept for the auto-import.
 */
@RunWith(RobolectricTestRunner::class)
class IntegScreenTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Order 0 runs before the compose rule at order 1. ComponentActivity has to be registered
     * before createAndroidComposeRule launches it.
     */
    @get:Rule(order = 0)
    val hostActivity = object : ExternalResource() {
        override fun before() {
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * The application context itself holds the generated component, so it is cast directly.
     */
    private val component = (context as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
    private val vm = SwitchingProvider(component, 2, 1).get() as IntegrationsViewModel
    /**
     * The server accepts "good-token" and holds one receipt with one line: МОЛОКО, 2 at 80.0. The
     * receipt's date is computed from today, so it is two days old whatever day the test runs.
     */
    private val server = ApiStubServer("good-token", listOf(
        ApiStubServer.Receipt("1001", "${java.time.LocalDate.now().minusDays(2)}T10:00:00", "501", listOf(ApiStubServer.Line("МОЛОКО", 2.0, 80.0)))))

    init {
        // Set in init, so the property is in place before any test composes the screen.
        System.setProperty(ApiHosts.BASE_URL_SETTING, server.baseUrl())
    }

    /**
     * Closes the server and removes the property, so later tests in the same JVM do not inherit
     * this URL.
     */
    @After
    fun tearDown() {
        server.close()
        System.clearProperty(ApiHosts.BASE_URL_SETTING)
    }

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun evotorTokenIsKeptAndItsCheckShowsTheConnection() {
        var paywalls = 0
        // The paywall callback only counts its calls, so each licence check can be seen as a step
        // in the count.
        compose.setContent { IntegrationsScreen(vm, {}, { paywalls++ }) }
        compose.onNodeWithText("Интеграции и кассы").assertExists()
        compose.onNodeWithText("Подключить кассу").performClick()
        compose.onNodeWithText("Эвотор").performClick()
        compose.waitForIdle()
        // Choosing a register reaches the licence check first, and nothing else is selected.
        assertEquals(1, paywalls)

        // what selectPosType does past the licence
        vm.selectedPosType.value = PosType.EVOTOR
        vm.isPosSelected.value = true
        compose.waitUntil(5_000) { shown("Проверить и подключить Эвотор") }
        compose.waitForIdle() // the sheet has slid in
        // The token is typed with spaces around it. The stored value asserted below is trimmed.
        compose.onNode(hasSetTextAction()).performTextInput(" good-token ")
        compose.onNodeWithText("Проверить и подключить Эвотор").performClick()
        compose.waitForIdle()
        // The check button hits the licence again (count 2), yet the token has already been saved
        // to sync_prefs.
        assertEquals(2, paywalls)
        assertEquals("good-token", context.getSharedPreferences("sync_prefs", 0).getString("evotor_api_token", null))

        // the check syncBatches starts past the licence
        runBlocking {
            // Runs the check coroutine inside runBlocking, passing it that scope. Its failure
            // message argument is only used if the check fails.
            ChecksLoadCoroutine(vm, CheckRequest(vm, null, 1), CheckResultHandler(vm, context, null, 1), context, "Ошибка проверки Эвотор", null).invoke(this)
        }
        // The message's count of 1 matches the single receipt the server holds.
        compose.waitUntil(10_000) { shown("Подключение к Эвотор подтверждено. Импортировано 1 чеков со смарт-терминала Эвотор") }
        compose.waitUntil(5_000) { shown("Подключение подтверждено") }
        compose.onNodeWithText("Загрузить чеки").assertExists()
    }

    @Test
    fun oneCFolderPickedThroughTheSheetIsKeptForAutoImport() {
        // Paywall calls are ignored here, because the folder flow is driven by setting state
        // directly.
        compose.setContent { IntegrationsScreen(vm, {}, {}) }
        // what selectPosType(ONE_C) does past the licence
        vm.selectedPosType.value = PosType.ONE_C
        vm.isPosSelected.value = true
        compose.waitUntil(5_000) { shown("Выбрать папку синхронизации") }
        compose.waitForIdle()
        compose.onNodeWithText("Выбрать папку синхронизации").performClick()
        compose.waitForIdle()

        // Tapping the button launched a folder-tree picker. Answering it with a tree Uri stands
        // for the user's choice.
        val picker = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        val folder = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ARFM")
        shadowOf(compose.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(folder))
        compose.waitUntil(10_000) { shown("Папка авто-импорта сохранена, запускаю синхронизацию...") }
        // The folder Uri is kept as its string form under auto_sync_folder_uri.
        assertEquals(folder.toString(), context.getSharedPreferences("sync_prefs", 0).getString("auto_sync_folder_uri", null))
        compose.onNodeWithText("Папка для импорта выбрана").assertExists()
        compose.onNodeWithText("Чеки можно загрузить из выбранной папки.").assertExists()
    }
}
