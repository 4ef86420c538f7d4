/*
 * Visits traversal nodes and records results in the shared holder according to mode.
 */
package app.core

class TraversalVisitor(
    private val result: ResultHolder,
    private val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            // Mode 0 keeps the first matching node and lets a later matching prefetch root replace
            // it; returning true continues the visit.
            0 -> {
                val node = p1 as TraversalNode
                val current = result.value
                if (current == null && node.matches) {
                    result.value = node
                } else if (current != null && node.isPrefetchRoot && node.matches) {
                    result.value = node
                }
                true
            }
            // Mode 1 records every matching node, so the last match wins, and it skips the subtree
            // under a matching prefetch root.
            1 -> {
                val node = p1 as TraversalNode
                var action = TraversalAction.ContinueTraversal
                if (node.matches) {
                    result.value = node
                    if (node.isPrefetchRoot) {
                        action = TraversalAction.SkipSubtreeAndContinueTraversal
                    }
                }
                action
            }
            // Mode 2 keeps the last matching prefetch root.
            2 -> {
                val node = p1 as TraversalNode
                if (node.isPrefetchRoot && node.matches) {
                    result.value = node
                }
                true
            }
            else -> {
                val node = p1 as TraversableNode
                val controller = (node as PrefetchNode).controller
                // Other modes add each node's controller to a list, created on the first visit,
                // and never descend below that node.
                var list = result.value as MutableList<ControllerHolder>?
                if (list != null) {
                    list.add(controller)
                } else {
                    list = ListMaker.of(arrayOf(controller))
                }
                result.value = list
                TraversalAction.SkipSubtreeAndContinueTraversal
            }
        }
    }
}
