/*
 * Suspends while collecting the store's event channel through a TaskBlock that wraps the listener.
 */
package app.core

class TaskRunner(private val store: ScopeHolder, private val listener: Callback2) {
    suspend fun run() {
        store.eventChannel.collect(TaskBlock(listener, 0))
    }
}
