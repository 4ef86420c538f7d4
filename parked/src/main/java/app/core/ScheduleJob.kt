/*
 * Waits for startup to complete, then collects state updates, keeping only the newest pending one.
 */
package app.core

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer

suspend fun scheduleJob(host: StateHost) {
    host.startup.job.awaitCompletion()
    host.state().updates.buffer(Channel.CONFLATED).collect(StateCollector(2, host))
}
