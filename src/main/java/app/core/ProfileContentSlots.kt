package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The contents of ProfileDetailsContent's buttons (copy the device ID, pay, paste the licence key)
 * and the click modifier of its two links, which Java cannot build from the mangled Compose API.
 */
object ProfileContentSlots {
    @JvmField
    val BUTTON_CONTENT: @Composable RowScope.() -> Unit = { Text("Копировать") }

    @JvmField
    val CHIP_CONTENT: @Composable RowScope.() -> Unit = { Text("Оплатить PRO") }

    @JvmField
    val ACTION_CONTENT: @Composable () -> Unit = { Icon(Icons.Filled.Edit, "Вставить ключ из буфера обмена") }

    @JvmStatic
    fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)
}
