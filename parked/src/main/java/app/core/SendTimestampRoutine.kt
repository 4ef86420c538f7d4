/*
 * Wraps the timestamp in a TimestampRequest and hands it, together with the caller's scope, to the
 * host's onTimestamp handler.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

class SendTimestampRoutine(val host: TimestampListenerHost, val timestamp: Long) { suspend operator fun invoke(scope: CoroutineScope) {
    val handler = host.onTimestamp
    handler(scope, TimestampRequest(timestamp))
    }
}
