/*
 * Drives the branding screen inside MainActivity. A replaced activity-result registry answers
 * every launch with a small file from the cache directory, so picking a stamp never leaves the
 * activity. The first test follows the edited profile through typing, picking and saving. The
 * second test composes ReportContent in its review mode directly and records the item and category
 * pairs its callback receives.
 */
package app.core

import android.net.Uri
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.core.app.ActivityOptionsCompat
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.rfmanalytics.MainActivity
import com.example.rfmanalytics.data.entities.CategoryEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlinx.coroutines.runBlocking
import java.io.File

/**
 * The branding screen (BrandingScreen, ReportContent mode 0) over the app's BrandingViewModel:
 * a typed company name goes into the edited profile, a picked stamp is copied into the profile and
 * its row offers «Удалить»; saving without the licence opens the licence sheet (PRO). ReportContent
 * mode 1, the review list, shows its item and hands a category picked in the row's menu on.
 */
@RunWith(RobolectricTestRunner::class)
class Ui2BrandingFormTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Presence check that does not throw, for use inside waitUntil; onNodeWithText would fail on
     * zero matches or on several.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun typedNameAndPickedStampThenSavingWithoutLicenceOpensTheLicenceSheet() {
        // The branding DataStore is a process-wide singleton: start from an empty profile.
        runBlocking { BrandingPrefs.dataStore(compose.activity).edit { it.clear() } }
        // Three arbitrary bytes are enough: the test only checks that the file is copied into the
        // profile.
        val picked = Uri.fromFile(File(compose.activity.cacheDir, "stamp-pick.png").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        // For any contract, the launch is answered synchronously with the picked Uri.
        val registry = object : ActivityResultRegistry() {
            override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                dispatchResult(requestCode, picked)
            }
        }
        lateinit var vm: BrandingViewModel
        // setContent replaces MainActivity's own content; viewModel() is scoped to the activity.
        compose.runOnUiThread { compose.activity.setContent {
            vm = viewModel()
            // Launchers created under this owner register with the fake registry instead of the
            // activity's.
            CompositionLocalProvider(LocalActivityResultRegistryOwner provides object : ActivityResultRegistryOwner {
                override val activityResultRegistry = registry
            }) {
                AppTheme(false) { BrandingScreen(vm) {} }
            }
        } }
        compose.onNodeWithText("Брендирование отчетов").assertExists()
        // The field is matched by being editable and showing its label; the replacement overwrites
        // any previous text.
        compose.onNode(hasSetTextAction() and hasText("Название организации")).performTextReplacement("ООО Ромашка")
        compose.waitForIdle()
        // waitForIdle lets the text change reach the view model before the profile is read.
        assertEquals("ООО Ромашка", vm.currentProfile().companyName)

        // The second «Выбрать» on the screen belongs to the stamp, as the stampUri assertion below
        // confirms.
        compose.onAllNodes(hasText("Выбрать"))[1].performScrollTo().performClick()
        // The copy completes asynchronously; the stamp row's «Удалить» appears once it is stored.
        compose.waitUntil(10_000) { shown("Удалить") }
        assertTrue(vm.currentProfile().stampUri!!.endsWith("/branding/stamp.png"))
        // Picking the stamp must keep the company name typed earlier.
        assertEquals("ООО Ромашка", vm.currentProfile().companyName)

        compose.onNodeWithText("Сохранить настройки").performScrollTo().performClick()
        // Without a licence, saving opens the activation sheet rather than saving.
        compose.waitUntil(20_000) { shown("Активация RFM Analytics PRO") }
    }

    @Test
    fun reviewListShowsItsItemAndHandsOnTheCategoryPickedForIt() {
        val item = ItemRecord(7, "ГЛИНТВЕЙН ПРЯНЫЙ 0.5Л", 1.0, 300.0, 1, "Напитки", 0.6, 0xFFFFA000, 1, 19783, 1, "1001", "csv")
        val gifts = CategoryEntity(2, "Подарки")
        // Each pair is what the category callback received: the item first, then the chosen
        // category.
        val picked = mutableListOf<Pair<Any?, Any?>>()
        compose.runOnUiThread { compose.activity.setContent {
            val open = remember { mutableStateOf<Any?>(null) }
            // The composable lambda is invoked directly with the current composer; the last
            // argument selects the review list.
            ReportContent(listOf(item), listOf(CategoryEntity(1, "Напитки"), gifts), { i: Any?, c: Any? -> picked += i to c }, open, 1)
                .invoke(currentComposer, 0)
        } }
        compose.onNodeWithText("ГЛИНТВЕЙН ПРЯНЫЙ 0.5Л").assertExists()
        compose.onNodeWithText("Изменить").performClick()
        compose.onNodeWithText("Подарки").performClick()
        // Exactly one pick is expected, carrying the same item and category objects.
        assertEquals(listOf<Pair<Any?, Any?>>(item to gifts), picked)
    }
}
