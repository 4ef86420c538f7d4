/*
 * Runs a fling through the engine with the scroll scope wrapped by this animator, and returns the
 * engine's result as a Float.
 */
package app.core

class DecayAnimator(
    val engine: FlingEngine,
    val settings: FlingSettings,
) : FlingHandler {
    override suspend fun animate(
        scope: ScrollContext,
        initialVelocity: Float,
    ): Float {
        val sj = FlingScopeAdapter(this, scope)
        val result = engine.fling(scope, initialVelocity, sj)
        return (result as Number).toFloat()
    }
}
