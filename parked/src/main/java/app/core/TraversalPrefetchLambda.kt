/*
 * Offers four traversal behaviors chosen by mode, each storing its result in the shared ObjectBox.
 * Modes 0 to 2 pick a FocusCandidate, and any other mode collects prefetch state from nodes.
 */
package app.core

class TraversalPrefetchLambda(
    val state: ObjectBox,
    val mode: Int,
) : LambdaBase(1),
    Callback2 {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            // Keeps the first active candidate. Once one is kept, only a candidate that is both
            // preferred and active replaces it. Traversal always continues.
            0 -> {
                val candidate = p1 as FocusCandidate
                val currentState = state
                val cur = currentState.value
                if (cur == null && candidate.isActive) {
                    currentState.value = candidate
                } else if (cur == null) {
                    return true
                } else if (candidate.isPreferred && candidate.isActive) {
                    currentState.value = candidate
                }
                return true
            }
            // Every active candidate overwrites the previous one, so the last active one wins. An
            // active preferred candidate also skips its subtree.
            1 -> {
                val candidate = p1 as FocusCandidate
                val currentState = state
                var decision = TraversalDecision.ContinueTraversal
                if (candidate.isActive) {
                    currentState.value = candidate
                    if (candidate.isPreferred) {
                        decision = TraversalDecision.SkipSubtreeAndContinueTraversal
                    }
                }
                return decision
            }
            // Keeps only candidates that are both preferred and active, and the last such
            // candidate wins.
            2 -> {
                val candidate = p1 as FocusCandidate
                val currentState = state
                if (candidate.isPreferred && candidate.isActive) {
                    currentState.value = candidate
                }
                return true
            }
            else -> {
                val node = p1 as TraversalParticipant
                val element = (node as PrefetchHolderNode).prefetchState
                // Appends to an existing list or starts a one-element list. The node's subtree is
                // then skipped, so nested holders are not collected.
                val list = state.value as MutableList<PrefetchEntry>?
                if (list != null) {
                    list.add(element)
                    state.value = list
                } else {
                    state.value = ListFactory.listFromArray(arrayOf(element))
                }
                return TraversalDecision.SkipSubtreeAndContinueTraversal
            }
        }
    }
}
