package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/* Thin adapters under the names the recovered Java composables call (ScaffoldCompose.upgradePrompt). */
object ScaffoldCompose {
    /** The prompt to unlock PRO in a screen header: the app's PRO badge, opening the licence. */
    @JvmStatic
    @Composable
    fun upgradePrompt(modifier: Modifier? = Modifier, onClick: () -> Unit) {
        AppBadge(onClick)
    }
}
