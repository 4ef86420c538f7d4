package app.core

// Animates from the current offset to the position of the target anchor, if it has one.
internal suspend fun AnchorDragState.thresholdCoroutine(
    scope: CoroutineScopeHolder,
    source: AnchorPositions,
    value: Any?,
    velocity: Float,
) {
    // NaN means the value has no anchor, so nothing animates.
    val target = source.positionOf(value)
    if (!target.isNaN()) {
        // A NaN offset starts the animation from 0.
        var prev = if (offsetState.currentValue().isNaN()) 0f else offsetState.currentValue()
        animateTo(prev, target, velocity, animationSpec) { animatedValue, latestVelocity ->
            scope.dragTo(animatedValue, latestVelocity)
            prev = animatedValue
        }
    }
}
