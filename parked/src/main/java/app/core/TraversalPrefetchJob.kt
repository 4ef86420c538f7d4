/*
 * Waits for a frame and derives an elapsed time. When the graph has nodes but no filter accepts
 * that time, it clears focus and releases the callback holder.
 */
package app.core

class TraversalPrefetchJob(
    private val root: NodeGraph,
    private val focusOwner: FocusNode,
    private val callbackHolder: CallbackHolder?,
    private val state: StateValue
) {
    suspend fun invoke(scope: FrameScope) {
        val frame = FrameSource.awaitFrame(scope, false, InitialState.Initial)
        // An active PrefetchState offsets the frame time; otherwise the raw frame time is used.
        val elapsed = (state.value as PrefetchState?)
            ?.takeIf { it.isActive() }
            ?.offsetFrom(frame.time)
            ?: frame.time

        if (root.nodes.isNotEmpty()) {
            if (!root.filters.values.any { it.accept(elapsed) }) {
                focusOwner.clearFocus()
                callbackHolder?.release()
            }
        }
    }
}
