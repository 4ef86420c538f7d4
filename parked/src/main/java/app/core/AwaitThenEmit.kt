/*
 * Runs the source with the collector, then creates an Emitter and passes it with the given scope
 * to cancelScope.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

internal class AwaitThenEmit(
    val source: suspend (Any?) -> Unit
) {
    suspend operator fun invoke(
        collector: Any?,
        scope: CoroutineScope
    ): Unit {
        source.invoke(collector)
        val emitter = Emitter()
        cancelScope(scope, emitter)
    }
}
