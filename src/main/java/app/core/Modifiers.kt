/*
 * Let Java callers use Compose layout modifiers with sizes given as plain floats in dp and a
 * colour as a Long. Each function converts its numbers with .dp and delegates to the Compose
 * function of the same purpose.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/*
 * Thin adapters for the layout modifiers the recovered Java composables use: padding, size, height,
 * width, background, spacedBy and RoundedCornerShape take Dp or Color, so their JVM names are
 * mangled. Sizes arrive in dp as plain numbers.
 */
object Modifiers {
    /**
     * Same padding on all four sides, e.g. 12f gives 12 dp each.
     */
    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /**
     * Horizontal comes first, then vertical.
     */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /**
     * Caps the height only; no minimum is set.
     */
    @JvmStatic
    fun heightInMax(modifier: Modifier, max: Float): Modifier = modifier.heightIn(max = max.dp)

    @JvmStatic
    fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /**
     * The Long colour is converted by color() before painting in the given shape.
     */
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(color(color), shape)

    /**
     * The result works for both rows and columns.
     */
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    /**
     * The order is start, top, end, bottom; start and end follow the layout direction.
     */
    @JvmStatic
    fun paddingValues(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
        PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

    @JvmStatic
    fun rounded(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
}
