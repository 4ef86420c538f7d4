package app.core

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/*
 * Thin adapters for ActivationContent: the pull-to-refresh container of the integrations screen
 * and the licence sheet's drag handle (DragHandle takes Dp and Color, so its JVM name is mangled).
 */
object ScreenParts {
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun refreshContainer(isRefreshing: Boolean, onRefresh: () -> Unit, modifier: Modifier? = Modifier, content: @Composable BoxScope.() -> Any?) {
        PullToRefreshBox(isRefreshing, onRefresh, modifier ?: Modifier) { content() }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun handle(modifier: Modifier? = Modifier, shape: Shape? = null) {
        BottomSheetDefaults.DragHandle(modifier ?: Modifier, shape = shape ?: MaterialTheme.shapes.extraLarge)
    }
}
