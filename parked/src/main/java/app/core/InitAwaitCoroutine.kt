/*
 * Suspends until the owner's awaitInit returns, then completes.
 */
package app.core

class InitAwaitCoroutine(private val owner: ScopeHandle) {
    suspend fun run() {
        owner.awaitInit()
    }
}
