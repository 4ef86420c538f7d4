/*
 * Settles a drag velocity through the fling behavior, handing it an AnimationBlock that wraps this
 * provider and the scope.
 */
package app.core

class FloatAnimator(
    private val animator: ScrollFlingBehavior,
    private val scheduler: PagerStateHolder,
) : FloatProvider {
    override suspend fun animateFloat(scope: DragScope, velocity: Float): Float {
        val block = AnimationBlock(this, scope)
        return animator.settleVelocity(scope, velocity, block)
    }
}
