package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The contents of ProfileDetailsContent's buttons (copy the device ID, pay, paste the licence key)
 * and the click modifier of its two links, which Java cannot build from the mangled Compose API.
 * The texts are the first commit's (ScreenComposables2 COPY_BUTTON / GET_ACTIVATION_KEY_BUTTON,
 * ReceiptLambdas' paste button); point these at those slots once they are in the build.
 */
object ProfileContentSlots {
    @JvmField
    val BUTTON_CONTENT: @Composable RowScope.() -> Unit = { Text("Скопировать") }

    @JvmField
    val CHIP_CONTENT: @Composable RowScope.() -> Unit = { Text("Получить ключ активации") }

    @JvmField
    val ACTION_CONTENT: @Composable () -> Unit = { Icon(Icons.Filled.ContentPaste, "Вставить из буфера") }

    @JvmStatic
    fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)
}
