package app.core

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import com.example.rfmanalytics.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The theme's effect (DisposableEffectLambda) turns the system bars with the app's dark theme. */
@RunWith(RobolectricTestRunner::class)
class RestThemeBarsTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun lightBars(): Boolean {
        val window = compose.activity.window
        return WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars
    }

    @Test
    fun systemBarsFollowTheAppTheme() {
        compose.waitForIdle()
        assertTrue(lightBars())
        ViewModelProvider(compose.activity)[DashboardViewModel::class.java].toggleTheme()
        compose.waitUntil(10_000) { compose.waitForIdle(); !lightBars() }
        assertFalse(lightBars())
    }
}
