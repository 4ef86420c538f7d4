/*
 * Animates owner.offsetState back to 0f over 150 ms with As.d easing, suspending on animateTo.
 */
package app.core

import androidx.compose.animation.core.tween
import app.core.As

class FloatAnimation(
    private val owner: AnchoredDragState
) {
    suspend operator fun invoke() {
        owner.offsetState.animateTo(
            targetValue = 0f,
            animationSpec = tween(durationMillis = 150, easing = As.d)
        )
    }
}
