/*
 * Turns source into a flow with SnapshotFlows and hands each emission to action through a Step
 * bound to scope.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

class CollectCoroutine(
    private val source: StateValue,
    private val action: CollectAction
) {
    suspend fun collect(scope: CoroutineScope) {
        SnapshotFlows.observe(StateReader(source, 1)).collect(
            Step(8, action, scope)
        )
    }
}
