package app.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/* Java cannot read ColorScheme's colours (value-class getters); these hand them over packed. */
object Ui2Colors {
    @JvmStatic fun surfaceVariant(scheme: ColorScheme): Long = scheme.surfaceVariant.value.toLong()
    @JvmStatic fun error(scheme: ColorScheme): Long = scheme.error.value.toLong()
    @JvmStatic fun errorContainer(scheme: ColorScheme): Long = scheme.errorContainer.value.toLong()
}

/* heightIn takes Dp, so its JVM name is mangled; the height arrives in dp as a plain number. */
object Ui2Modifiers {
    @JvmStatic
    fun heightInMax(modifier: Modifier, max: Float): Modifier = modifier.heightIn(max = max.dp)
}

/* PaddingValues takes Dp; the sides arrive in dp as plain numbers. */
object Paddings {
    @JvmStatic
    fun of(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
}
