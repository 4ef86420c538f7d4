/*
 * Loops forever, passing the callback true for each initial-pass event not yet consumed.
 */
package app.core

internal suspend fun EventAwaitScope.collectInitialState(callback: (Boolean) -> Unit) {
    while (true) {
        val event = awaitEvent(EventPass.Initial)
        val isScrolling = !isEventConsumed(event)
        callback(isScrolling)
    }
}
