package app.core

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The integrations screen's start (ServiceStartJob) loads the database size and the trained-rules count. */
@RunWith(RobolectricTestRunner::class)
class RestStartJobsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @get:Rule(order = 0)
    val hostActivity = object : ExternalResource() {
        override fun before() {
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun integrationsScreenLoadsDatabaseSizeAndTrainedRules() {
        val component = (context as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        val vm = SwitchingProvider(component, 2, 1).get() as IntegrationsViewModel
        val rules = runBlocking { AppComponent.categoryDao(component).getAllRules().size }
        assertTrue(rules > 0) // the seeded default rules
        compose.setContent { IntegrationsScreen(vm, {}, {}) }
        compose.waitUntil(10_000) { compose.waitForIdle(); vm.trainedRulesCount.value == rules }
        assertTrue(vm.lastSyncTime.value as Long > 0L)
        assertEquals(context.getDatabasePath("rfm.db").length(), vm.lastSyncTime.value)
        compose.waitUntil(5_000) { compose.waitForIdle(); (vm.uiState.value as IntegrationsUiState).dbSizeBytes == vm.lastSyncTime.value }
    }
}
