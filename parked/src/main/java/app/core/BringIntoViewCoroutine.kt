/*
 * Decides whether a press must wait, then emits a request for it. It searches layout ancestors for
 * a traversable element with the scroll-container key; if there is none, it asks the hosting
 * Android view's parents whether they delay child presses. Either finding adds a fixed delay
 * before a TimestampKey built from size is emitted and stored as the node's pending request.
 */
package app.core

import android.view.ViewGroup

suspend fun BringIntoViewCoroutine(node: BringIntoViewNode, size: Long, scroller: ScopeHolder) {
    val up = VisitFlag()
    val key = ScrollContainerMarker.traverseKey
    // Records a match and returns false, which stops the search at the first element with the key.
    val visitor: (TraversableElement) -> Boolean = {
        up.found = true
        false
    }

    // Walk up the ancestor nodes looking for a scroll container
    val self = node.node
    // Throws IllegalStateException for a detached node, so this must only run while the node is
    // attached.
    check(self.isAttached) { "visitAncestors called on an unattached node" }
    var ancestor: UiNode? = self.parent
    var layoutNode: LayoutTreeNode? = CoroutineUtils.requireLayoutNode(node)
    search@ while (layoutNode != null) {
        // 0x40000 is the kind bit of traversable nodes
        if ((layoutNode.nodes.head.aggregateChildKindSet and 0x40000) != 0) {
            while (ancestor != null) {
                if ((ancestor.kindSet and 0x40000) != 0) {
                    var candidate: UiNode? = ancestor
                    var stack: NodeStack? = null
                    while (candidate != null) {
                        if (candidate is TraversableElement) {
                            if (key == candidate.traverseKey && !visitor(candidate)) {
                                break@search
                            }
                            candidate = CoroutineUtils.pop(stack)
                        } else if ((candidate.kindSet and 0x40000) != 0 && candidate is DelegatingElement) {
                            var count = 0
                            var child = candidate.delegate
                            while (child != null) {
                                if ((child.kindSet and 0x40000) != 0) {
                                    count++
                                    if (count == 1) {
                                        candidate = child
                                    } else {
                                        if (stack == null) {
                                            stack = NodeStack(arrayOfNulls<UiNode>(16))
                                        }
                                        if (candidate != null) {
                                            stack.add(candidate)
                                            candidate = null
                                        }
                                        stack.add(child)
                                    }
                                }
                                child = child.child
                            }
                            // With zero or several matching delegates the next candidate comes
                            // from the stack; with exactly one it was already set.
                            if (count != 1) {
                                candidate = CoroutineUtils.pop(stack)
                            }
                        } else {
                            candidate = CoroutineUtils.pop(stack)
                        }
                    }
                }
                ancestor = ancestor.parent
            }
        }
        layoutNode = layoutNode.parentNode()
        // Scanning resumes at the tail of the parent layout node's chain; a null parent ends the
        // loop.
        ancestor = layoutNode?.nodes?.tail
    }

    // Delay the press when the node sits inside a scrolling container
    val hasScrolled = up.found
    val isInsideScrollContainer = if (!hasScrolled) {
        var current = ViewLookup.requireView(node).parent
        var delayed = false
        // Stops at the first ViewGroup that delays child presses, or when a parent is not a
        // ViewGroup.
        while (current != null && current is ViewGroup) {
            if (current.shouldDelayChildPressedState()) {
                delayed = true
                break
            }
            current = current.parent
        }
        delayed
    } else true

    if (isInsideScrollContainer) {
        ColorUtils.delay(DelayConstants.tapDelay)
    }

    val req = TimestampKey(size)
    scroller.emit(req)
    node.pendingRequest = req
}
