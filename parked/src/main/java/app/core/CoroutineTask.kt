/*
 * Invoking it suspends on source.handle with the request given at construction.
 */
package app.core

class CoroutineTask(
    private val source: ScopeHolder,
    private val request: HolderRequest
) {
    suspend operator fun invoke() {
        source.handle(request)
    }
}
