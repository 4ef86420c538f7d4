/*
 * Collects a snapshot flow and passes each value to a suspend body, with a fresh collector state
 * for every call.
 */
package app.core

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

/**
 * Collects a snapshot flow built from [block], handing each collected value to [body]
 * through a [CollectCollector] bound to the calling scope.
 */
class CollectLambda<T>(
    val block: () -> T,
    val body: suspend (T) -> Unit,
) {
    open suspend fun invoke(scope: CoroutineScope) {
        // A new CollectState is made on each invoke, so separate collections never share collector
        // state.
        val state = CollectState()
        snapshotFlow(block).collect(CollectCollector(state, scope, body))
    }
}
