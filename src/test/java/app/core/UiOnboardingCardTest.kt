/*
 * Composes the onboarding pager card directly, with a real pager state sized to every business
 * type. The test keeps the selected profile in its own state and hands PagerContent a setter for
 * it. The finish callback counts calls and copies the selection current at that moment, so the
 * test checks both the page turning and what the card finishes with.
 */
package app.core

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.rfmanalytics.data.entities.BusinessType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The onboarding card (PagerContent) over the shop profiles: «Далее» turns the page, a tapped page
 * is picked, and «Начать работу» on the last page finishes with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UiOnboardingCardTest {
    // The test host activity comes from a library manifest, which this build does not merge.
    @get:Rule(order = 0)
    val hostActivity = object : ExternalResource() {
        // Runs before the compose rule, which needs the ComponentActivity registered for the plain
        // Application.
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun nextTurnsPagesAndStartFinishesWithThePickedProfile() {
        // Entry order decides the pages: the second entry is expected to be FLOWERS.
        val pages = BusinessType.getEntries()
        var finished = 0
        var picked: BusinessType? = null
        compose.setContent {
            // The page count equals the number of entries.
            val pagerState = rememberPagerState { pages.size }
            val scope = rememberCoroutineScope()
            var selected by remember { mutableStateOf<BusinessType?>(null) }
            // The finish lambda reads selected when it runs, so it records the choice held at
            // finish.
            PagerContent(pagerState.currentPage, pages, { finished++; picked = selected }, pagerState, selected,
                { type: Any? -> selected = type as BusinessType }, scope, 1).invoke(currentComposer, 0)
        }

        // The indicator shows the current page and the total, starting at 1.
        compose.onNodeWithText("1 / ${pages.size}").assertExists()
        compose.onNodeWithText("Далее").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("2 / ${pages.size}").assertExists()
        // Tapping the second page's title selects that profile.
        compose.onNodeWithText((pages[1] as BusinessType).title).performClick()
        // From page 2, N − 2 more presses reach page N; with five entries, three presses move 2 →
        // 5.
        repeat(pages.size - 2) {
            compose.onNodeWithText("Далее").performClick()
            compose.waitForIdle()
        }
        compose.onNodeWithText("${pages.size} / ${pages.size}").assertExists()
        // The last page drops «Пропустить» and offers only «Начать работу».
        compose.onNodeWithText("Пропустить").assertDoesNotExist()
        compose.onNodeWithText("Начать работу").performClick()

        assertEquals(1, finished)
        // The choice made on page 2 survives the later page turns and is what the card finishes
        // with.
        assertEquals(BusinessType.FLOWERS, picked)
    }
}
