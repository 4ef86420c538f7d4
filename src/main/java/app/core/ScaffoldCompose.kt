package app.core

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.window.DialogProperties

/* Thin adapters under the names the recovered Java composables call (ScaffoldCompose.upgradePrompt). */
object ScaffoldCompose {
    /** The prompt to unlock PRO in a screen header: the app's PRO badge, opening the licence. */
    @JvmStatic
    @Composable
    fun upgradePrompt(modifier: Modifier? = Modifier, onClick: () -> Unit) {
        AppBadge(onClick)
    }

    /**
     * The item editor's dialog (AlertDialog), called with the composer as the compiled code calls
     * it; colours, elevation and properties are left at their defaults.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun Scaffold(
        onDismissRequest: () -> Unit, confirmButton: Function2<Composer, Int, Any?>, modifier: Modifier?, dismissButton: Function2<Composer, Int, Any?>?,
        icon: Function2<Composer, Int, Any?>?, title: Function2<Composer, Int, Any?>?, text: Function2<Composer, Int, Any?>?, shape: Shape?,
        containerColor: Long, iconContentColor: Long, titleContentColor: Long, textContentColor: Long, tonalElevation: Float,
        properties: DialogProperties?, composer: Composer, changed: Int, changed1: Int, default: Int
    ) {
        fun slot(content: Function2<Composer, Int, Any?>?): (@Composable () -> Unit)? = content?.let { { it(currentComposer, 0) } }
        val dialog: @Composable () -> Unit = {
            AlertDialog(onDismissRequest, slot(confirmButton)!!, modifier ?: Modifier, slot(dismissButton), slot(icon), slot(title), slot(text))
        }
        (dialog as Function2<Composer, Int, Unit>)(composer, 0)
    }
}
