/*
 * Turns a fling velocity into an animated scroll on a scope and reports the velocity that is left
 * over. fling goes through settleVelocity to animateScroll. animateScroll runs performFling inside
 * coroutineContext, wraps the callback in an OffsetListener, and calls the callback with 0 when it
 * is done. performFling picks a decay-based or a spec-based animation by comparing the decay
 * distance with the requested offset. Equality and hashing use the three constructor values.
 */
package app.core

import kotlinx.coroutines.withContext
import app.core.Dq
import app.core.Ho
import app.core.O30
import app.core.n6
import kotlin.math.abs

internal class ScrollFlingBehavior(
    val scrollScope: BatchDao,
    val density: Ho,
    val decaySpec: n6,
) : FloatProvider {

    val coroutineContext: Dq = androidx.compose.foundation.gestures.a.b

    /**
     * Passes an empty callback, so only the returned leftover velocity reaches the caller.
     */
    override suspend fun fling(
        scope: O30,
        initialVelocity: Float,
    ): Float = settleVelocity(scope, initialVelocity) {}

    suspend fun animateScroll(
        scope: O30,
        initialVelocity: Float,
        onRemainingVelocity: (Float) -> Unit,
    ): ResultPair<Float> {
        val result = withContext(coroutineContext) {
            val state = performFling(scope, initialVelocity, initialVelocity, OffsetListener(onRemainingVelocity))
            ResultPair(initialVelocity, state)
        }
        // Runs after withContext returns, so after a normal finish the last value the callback
        // receives is 0.
        onRemainingVelocity(0f)
        return result
    }

    /**
     * Returns the velocity left at the end of the fling when some offset remained, otherwise 0.
     */
    suspend fun settleVelocity(
        scope: O30,
        velocity: Float,
        onRemainingVelocity: (Float) -> Unit,
    ): Float {
        val result = animateScroll(scope, velocity, onRemainingVelocity)
        return if (result.remainingOffset != 0f) result.currentState.velocity else 0f
    }

    suspend fun performFling(
        scope: O30,
        offset: Float,
        velocity: Float,
        listener: OffsetListener,
    ): FlingState<Float> {
        // Nothing to animate here. With offset 0f and velocity 500f, the state is built directly
        // at offset 0 with velocity 500, and no animation starts.
        if (abs(offset) == 0f || abs(velocity) == 0f) {
            return FlingStates.create(offset, velocity)
        }

        // distance a decay starting at rest with this velocity would cover
        val decayDistance = DecayCalculator(density.a).targetValue(FloatVector(0f), FloatVector(velocity)).value

        // decay-based fling when it reaches the offset, spec-based one otherwise
        val flingToUse = if (abs(decayDistance) >= abs(offset)) {
            ScrollDelta(28, density)
        } else {
            FlingSpec(3, decaySpec)
        }

        return flingToUse.animate(scope, offset, velocity, listener).currentState
    }

    override fun equals(other: Any?): Boolean {
        return other is ScrollFlingBehavior &&
            other.decaySpec == decaySpec &&
            other.density == density &&
            other.scrollScope == scrollScope
    }

    override fun hashCode(): Int {
        var result = decaySpec.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + scrollScope.hashCode()
        return result
    }
}
