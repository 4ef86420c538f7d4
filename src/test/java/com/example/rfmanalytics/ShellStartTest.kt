package com.example.rfmanalytics

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.core.DashboardViewModel
import app.core.MainUiState
import com.example.rfmanalytics.data.entities.BusinessType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** MainActivity with the main view model that the app's component creates through Hilt. */
@RunWith(RobolectricTestRunner::class)
class ShellStartTest {
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("onboarding_prefs", Context.MODE_PRIVATE)

    private fun start(): Pair<ActivityController<MainActivity>, DashboardViewModel> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // The same factory the composables' viewModel() uses: Hilt's, over the app component.
        return controller to ViewModelProvider(controller.get())[DashboardViewModel::class.java]
    }

    /** The state once the flows have emitted one that passes [ok]; the main looper runs meanwhile. */
    private fun settled(model: DashboardViewModel, ok: (MainUiState) -> Boolean = { true }): MainUiState {
        val subscriber = CoroutineScope(Dispatchers.Unconfined).launch { model.uiState.collect {} }
        try {
            val deadline = System.currentTimeMillis() + 20_000
            while (true) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                val state = model.uiState.value as MainUiState
                if (!state.isLoading && ok(state)) return state
                check(System.currentTimeMillis() < deadline) { "no settled state: $state" }
                Thread.sleep(50)
            }
        } finally {
            subscriber.cancel()
        }
    }

    @Test
    fun firstStartShowsOnboardingThenTheDashboardAndTheThemeIsKept() {
        val (first, model) = start()
        assertTrue(settled(model).showOnboardingDialog)
        model.completeOnboarding(BusinessType.FLOWERS)
        val dashboard = settled(model) { !it.showOnboardingDialog && it.selectedBusinessType == BusinessType.FLOWERS }
        assertFalse(dashboard.showOnboardingDialog)
        assertEquals(0, dashboard.totalReceiptsCount)
        assertEquals(BusinessType.FLOWERS.name, prefs.getString("selected_business_type", null))
        model.toggleTheme()
        assertTrue(settled(model) { it.isDarkTheme }.isDarkTheme)
        first.pause().stop().destroy()

        // The next start opens the dashboard directly, in the dark theme chosen before.
        val (second, next) = start()
        val again = settled(next)
        assertFalse(again.showOnboardingDialog)
        assertTrue(again.isDarkTheme)
        assertEquals(BusinessType.FLOWERS, again.selectedBusinessType)
        second.pause().stop().destroy()
        // What the destroyed activity left for the main thread, frame callbacks (posted a frame ahead) included,
        // runs in this test, not in the next one's looper
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    }
}
