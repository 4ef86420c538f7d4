/*
 * Starts MainActivity fresh and checks that «Пропустить» closes the onboarding and that the choice
 * is written to onboarding_prefs.
 */
package com.example.rfmanalytics

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The first start shows the onboarding; «Пропустить» leaves it for the dashboard, for good. */
@RunWith(RobolectricTestRunner::class)
class ShellSkipOnboardingTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun skipOpensTheDashboardAndIsStored() {
        // Counting the matches avoids the exception onNodeWithText raises while nothing matches
        // yet.
        compose.waitUntil(20_000) { compose.onAllNodesWithTextCount("Пропустить") > 0 }
        compose.onNodeWithText("Пропустить").performClick()
        // The button disappearing shows that the onboarding has closed.
        compose.waitUntil(20_000) { compose.onAllNodesWithTextCount("Пропустить") == 0 }
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("onboarding_prefs", Context.MODE_PRIVATE)
        // Only a stored flag keeps later starts from showing the onboarding again.
        assertTrue(prefs.getBoolean("has_completed_onboarding", false))
    }

    /**
     * Number of nodes whose text matches; zero is a valid answer rather than a failure.
     */
    private fun androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
}
