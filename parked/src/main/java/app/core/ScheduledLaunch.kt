/*
 * Forwards the caller's scope and stored request to launcher.start, suspending until it returns.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

class ScheduledLaunch(
    private val launcher: LaunchScheduler,
    private val request: LaunchRequest
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        launcher.start(scope, request)
    }
}
