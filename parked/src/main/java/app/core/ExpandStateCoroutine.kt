/*
 * Animates size to PartiallyExpanded when that state is a draggable anchor, otherwise to Expanded.
 */
package app.core

class ExpandStateCoroutine(private val size: Size) {
    suspend fun expand() {
        val nextState = ExpandState.PartiallyExpanded.takeIf { it in size.draggableState.anchors.positions } ?: ExpandState.Expanded
        size.animateTo(nextState)
    }
}
