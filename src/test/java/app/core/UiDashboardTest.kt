package app.core

import android.content.Context
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import com.example.rfmanalytics.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * On the dashboard the root shows, the shop-profile menu switches the profile (kept in
 * onboarding_prefs, told in a snackbar), and a metric card opens its help with the current figures.
 */
@RunWith(RobolectricTestRunner::class)
class UiDashboardTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun profileMenuSwitchesTheProfileAndAMetricExplainsItself() {
        compose.waitUntil(20_000) { shown("Пропустить") }
        compose.onNodeWithText("Пропустить").performClick()
        compose.waitUntil(20_000) { shown("Профиль магазина") }
        // The PRO badge is shown only with an active licence, which is refused here.
        compose.onNodeWithText("PRO").assertDoesNotExist()

        compose.onNodeWithText("Профиль магазина").performClick()
        compose.onNodeWithText("Автозапчасти и СТО").performClick()
        compose.waitUntil(20_000) { shown("Автозапчасти и СТО (~180 дн.)") }
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("onboarding_prefs", Context.MODE_PRIVATE)
        assertEquals("AUTO_PARTS", prefs.getString("selected_business_type", null))
        // The switch is told in a snackbar, which leaves after a while.
        compose.waitUntil(20_000) { shown("Профиль переключен: Автозапчасти и СТО") }
        compose.waitUntil(20_000) { !shown("Профиль переключен: Автозапчасти и СТО") }

        compose.onNodeWithText("Клиенты (карты)").performScrollTo().performClick()
        compose.onNodeWithText("Как считаются клиенты").assertExists()
        compose.onNodeWithText("• В базе карт: 0 клиентов (отображается 0).").assertExists()
        compose.onNodeWithText("Понятно").performClick()
        compose.waitUntil(5_000) { !shown("Как считаются клиенты") }
    }

    @Test
    fun anEmptyMatrixCellSaysItsSegmentHasNoCustomers() {
        compose.waitUntil(20_000) { shown("Пропустить") }
        compose.onNodeWithText("Пропустить").performClick()
        compose.waitUntil(20_000) { shown("Давно (>60д)") }
        val axis = compose.onNodeWithText("Давно (>60д)").performScrollTo().fetchSemanticsNode().boundsInRoot
        val density = compose.activity.resources.displayMetrics.density
        // The 180 dp grid ends 6 dp above its axis labels; its middle cell is "Внимание".
        compose.onRoot().performTouchInput { click(Offset(width / 2f, axis.top - 96 * density)) }
        compose.onNodeWithText("Сегмент «Внимание» (0)").assertExists()
        compose.onNodeWithText("В выбранном сегменте пока нет клиентов по текущим фильтрам.").assertExists()
    }
}
