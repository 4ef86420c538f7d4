package app.core

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

// Плавно доводит значение до 1f за 225 мс
suspend fun fadeIn(host: AnchoredDragState) {
    // With linear easing the value is halfway to 1f after about 112 ms.
    host.velocityState.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 225, easing = LinearEasing)
    )
}
