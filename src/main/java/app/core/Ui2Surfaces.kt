@file:JvmName("Ui2Surfaces")

package app.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/*
 * The clickable Material3 Surface takes Color and Dp; colours arrive packed and the elevation in
 * dp. A top-level function, so that its parameters fill one changed-flags int as the callers'.
 */
@Composable
fun clickable(
    onClick: () -> Unit,
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
    shape: Shape = RectangleShape,
    color: Long = MaterialTheme.colorScheme.surface.value.toLong(),
    contentColor: Long = contentColorFor(color(color)).value.toLong(),
    tonalElevation: Float = 0f,
    border: BorderStroke?,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit
) {
    Surface(
        onClick, modifier ?: Modifier, enabled, shape, color(color), color(contentColor), tonalElevation.dp,
        border = border, interactionSource = interactionSource, content = content
    )
}
