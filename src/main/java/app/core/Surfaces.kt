/*
 * Lets Java composables call Compose APIs whose parameters are value classes. Each function takes
 * colours as packed Longs and sizes as plain Floats, rebuilds Color and Dp from them, and passes
 * every other argument through unchanged. Surfaces wraps Material3 Surface, Pagers wraps
 * HorizontalPager, and Animations animates a Dp and then unwraps its value for Java.
 */
package app.core

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/*
 * Thin adapters for the recovered Java composables: Material3 Surface, HorizontalPager and
 * animateDpAsState take Color or Dp, so their JVM names are mangled. Colours arrive packed and
 * elevations in dp as plain numbers.
 */
object Surfaces {
    /**
     * The contentColor default is computed from the color argument, so a caller that sets only a
     * scheme colour gets its matching content colour; a null modifier falls back to the empty
     * Modifier.
     */
    @JvmStatic
    @Composable
    fun surface(
        modifier: Modifier? = Modifier,
        shape: Shape = RectangleShape,
        color: Long = MaterialTheme.colorScheme.surface.value.toLong(),
        contentColor: Long = contentColorFor(color(color)).value.toLong(),
        tonalElevation: Float = 0f,
        shadowElevation: Float = 0f,
        border: BorderStroke? = null,
        content: @Composable () -> Unit
    ) {
        // Elevations become Dp here: a shadowElevation of 4f is drawn as 4.dp.
        Surface(
            modifier ?: Modifier, shape, color(color), color(contentColor), tonalElevation.dp, shadowElevation.dp,
            border, content
        )
    }

    @JvmStatic
    @Composable
    fun clickableSurface(
        onClick: () -> Unit,
        modifier: Modifier? = Modifier,
        enabled: Boolean = true,
        shape: Shape = RectangleShape,
        color: Long = MaterialTheme.colorScheme.surface.value.toLong(),
        contentColor: Long = contentColorFor(color(color)).value.toLong(),
        tonalElevation: Float = 0f,
        shadowElevation: Float = 0f,
        border: BorderStroke? = null,
        interactionSource: MutableInteractionSource? = null,
        content: @Composable () -> Unit
    ) {
        // Uses the same conversions as surface but calls the clickable Surface overload, which
        // runs onClick on taps only while enabled is true.
        Surface(
            onClick, modifier ?: Modifier, enabled, shape, color(color), color(contentColor), tonalElevation.dp,
            shadowElevation.dp, border, interactionSource, content
        )
    }
}

object Pagers {
    @JvmStatic
    @Composable
    fun horizontalPager(state: PagerState, modifier: Modifier, pageContent: @Composable PagerScope.(page: Int) -> Unit) {
        // Only state, modifier and content are passed, so every other pager option keeps its
        // HorizontalPager default.
        HorizontalPager(state = state, modifier = modifier, pageContent = pageContent)
    }
}

/**
 * The two functions work as a pair: animateDp returns a State whose value is a boxed Dp, and dp
 * turns that value back into a Float. Any other value makes dp throw ClassCastException.
 */
object Animations {
    /**
     * targetValue is in dp, so 16f animates towards 16.dp; finishedListener is called when an
     * animation ends.
     */
    @JvmStatic
    @Composable
    fun animateDp(targetValue: Float, animationSpec: AnimationSpec<Dp>, label: String, finishedListener: ((Dp) -> Unit)? = null): State<Dp> =
        animateDpAsState(targetValue.dp, animationSpec, label, finishedListener)

    /** A State's Dp value, as Java cannot unbox it. */
    @JvmStatic
    fun dp(value: Any?): Float = (value as Dp).value
}
