/*
 * Runs the real first start in MainActivity: it presses «Далее» until the last onboarding page,
 * picks the profile shown there and finishes. It then checks the empty dashboard and the business
 * type stored in onboarding_prefs.
 */
package app.core

import android.content.Context
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.example.rfmanalytics.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The first start shows the onboarding over the shop profiles; on the last page its
 * profile is picked and «Начать работу» finishes with it; the root then shows the empty dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class UiStartDashboardTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun onboardingToTheLastProfileThenTheEmptyDashboard() {
        // Startup is asynchronous; the onboarding is usable once «Далее» appears.
        compose.waitUntil(20_000) { shown("Далее") }
        // The loop does not depend on the number of pages: it stops as soon as the last page's
        // start button shows.
        while (!shown("Начать работу")) {
            compose.onNodeWithText("Далее").performClick()
            compose.waitForIdle()
        }
        compose.onNodeWithText("Другой / Универсальный").performClick()
        compose.onNodeWithText("Начать работу").performClick()

        compose.waitUntil(20_000) { shown("RFM Analytics") }
        // The dashboard header names the chosen profile with its period in days.
        compose.onNodeWithText("Другой / Универсальный (~14 дн.)").assertExists()
        compose.onNodeWithText("Всего чеков").assertExists()
        // No receipts have been imported, so the count is zero.
        compose.onNodeWithText("0 шт.").assertExists()
        compose.onNodeWithText("Выручка под риском").assertExists()
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("onboarding_prefs", Context.MODE_PRIVATE)
        // The profile shown on the last page is stored under its enum name.
        assertEquals("CUSTOM", prefs.getString("selected_business_type", null))
    }
}
