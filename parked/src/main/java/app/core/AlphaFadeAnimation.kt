/*
 * Hands host.alpha, target 0f and a stiffness-400 spring to uq0.r, suspending until it returns.
 */
package app.core

import androidx.compose.animation.core.spring
import app.core.uq0

class AlphaFadeAnimation(
    private val host: SlideConfig
) {
    suspend operator fun invoke() {
        uq0.r(host.alpha, 0f, spring(stiffness = 400f, visibilityThreshold = 0.5f))
    }
}
