/*
 * Drives the owner's progress animation to its full value in one short tween, suspending the
 * caller until animateTo returns.
 */
package app.core

import androidx.compose.animation.core.tween

import app.core.nn

class AnimateOnceLambda(
    val owner: ProgressAnimation,
) {
    // Animates the owner's progress to 1 over 75 ms.
    open suspend fun invoke() {
        owner.progress.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = 75,
                easing = nn.d,
            ),
        )
    }
}
