/*
 * Runs an InnerCoroutine over the given references through ScopeRunner, then throws
 * NothingValueException if that call returns.
 */
package app.core

suspend fun ViewCoroutineScope.runFlow(
    repository: RepositoryRef,
    config: TextInputSessionController,
    scope: ScopeRef,
) {
    ScopeRunner.runInScope(InnerCoroutine(this, repository, config, scope, null))
    throw NothingValueException()
}
