/*
 * Holds an anchored drag's configuration, three animated values starting at 0, an animator and two
 * observable flags starting false; settle() is its only behaviour.
 */
package app.core

class AnchoredDragState(
    var dragOrigin: TimestampRequest,
    val threshold: Float,
    val enabled: Boolean
) {
    var direction: Float? = null
    var anchors: TimestampRequest? = null
    val offsetState: AnimatedValue =
        Charts.animatedValue(0.0f)
    val velocityState: AnimatedValue =
        Charts.animatedValue(0.0f)
    val targetState: AnimatedValue =
        Charts.animatedValue(0.0f)
    val animator = DragAnimator(true).apply { attachParent(null) }
    val settledState: ObservableState<Boolean> =
        FlowsKt.stateOf(false, StateMaps.structural)
    val animatingState: ObservableState<Boolean> =
        FlowsKt.stateOf(false, StateMaps.structural)
    
    /**
     * The settled flag turns true before the animator finishes, and the end scope runs only after
     * it completes.
     */
    suspend fun settle() {
        ScopeBuilders.runScope(settleStart(this, null))
        settledState.value = true
        animator.awaitCompletion()
        ScopeBuilders.runScope(settleEnd(this, null))
    }
}
