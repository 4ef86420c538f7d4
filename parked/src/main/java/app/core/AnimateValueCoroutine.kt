/*
 * Moves an animated value to a target by snapping or by animating; if it already equals the
 * target, nothing runs and the holder is unchanged.
 */
package app.core

suspend fun AnimateValueCoroutine(
    valueState: AnimatedValue,
    target: Float,
    animate: Boolean,
    value: TargetValue,
    stateHolder: StateHolder<TargetValue>
) {
    val currentValue = (valueState.currentState.value as AnimationValue).value
    
    if (!AnimationValue.areEqual(currentValue, target)) {
        if (!animate) {
            valueState.snapTo(AnimationValue(target))
        } else {
            // Read before it is replaced below, so the animator receives the previous value.
            val currentValData = stateHolder.value
            val data = currentValData as TargetValue
            ElevationAnimator.animate(valueState, target, data, value)
        }
        stateHolder.value = value
    }
}
