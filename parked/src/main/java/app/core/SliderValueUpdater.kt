/*
 * Animates the slider's animatable to the target value, choosing the animation spec by the
 * animated flag; without an animatable nothing happens.
 */
package app.core

class SliderValueUpdater(private val sliderState: SliderState, private val value: Float) {
    suspend fun run() {
        val animatable = sliderState.animatable
        if (animatable != null) {
            animatable.animateTo(
                value,
                animationSpec = if (sliderState.animated) androidx.compose.material3.a.f else androidx.compose.material3.a.g
            )
        }
    }
}
