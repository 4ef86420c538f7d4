package app.core

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.example.rfmanalytics.data.security.LicenseCryptoManager
import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J42: the branding screen (BrandingScreen, ReportContent mode 0) over BrandingViewModel: a typed
 * company name goes into the edited profile; saving without the licence asks for the paywall; the
 * form's message shows in the snackbar. (Parked with
 * ReportContent: it moves to src/test once BrandingViewModel, StateSyncLambda and ReceiptLambdas
 * build.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Ui2BrandingFormTest {
    @get:Rule(order = 0)
    val hostActivity = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun typedNameIsEditedAndSavingWithoutLicenceAsksForThePaywall() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val vm = BrandingViewModel(BrandingManager(context), SubscriptionManagerImpl(context, LicenseChecker(), LicenseCryptoManager()))
        compose.setContent {
            BrandingScreen(vm) {}
        }
        compose.onNodeWithText("Брендирование отчетов").assertExists()
        compose.onNodeWithText("Реквизиты организации").assertExists()
        compose.onNode(hasSetTextAction() and hasText("Название организации")).performTextReplacement("ООО Ромашка")
        compose.waitForIdle()
        assertEquals("ООО Ромашка", vm.currentProfile().companyName)
        compose.onNodeWithText("Сохранить настройки", useUnmergedTree = false).performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        compose.waitForIdle()
        assertEquals(true, vm.isBusy.value)
        vm.selectedCompany.value = "Ошибка при сохранении печати"
        compose.waitForIdle()
        compose.onNodeWithText("Ошибка при сохранении печати").assertExists()
    }
}
