package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/* Java cannot read ColorScheme's colours (value-class getters); these hand them over packed. */
object Ui2Colors {
    @JvmStatic fun surfaceVariant(scheme: ColorScheme): Long = scheme.surfaceVariant.value.toLong()
    @JvmStatic fun error(scheme: ColorScheme): Long = scheme.error.value.toLong()
    @JvmStatic fun errorContainer(scheme: ColorScheme): Long = scheme.errorContainer.value.toLong()
    @JvmStatic fun outline(scheme: ColorScheme): Long = scheme.outline.value.toLong()
}

/* heightIn takes Dp, so its JVM name is mangled; the height arrives in dp as a plain number. */
object Ui2Modifiers {
    @JvmStatic
    fun heightInMax(modifier: Modifier, max: Float): Modifier = modifier.heightIn(max = max.dp)

    /** clickable with its defaults (its JVM form with defaults is synthetic). */
    @JvmStatic
    fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)
}

/* CardDefaults.cardColors takes Colors; they arrive packed. */
object Ui2Cards {
    @JvmStatic
    @Composable
    fun colors(containerColor: Long, contentColor: Long): CardColors = CardDefaults.cardColors(color(containerColor), color(contentColor))
}

/* PaddingValues takes Dp; the sides arrive in dp as plain numbers. */
object Paddings {
    @JvmStatic
    fun of(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
}
