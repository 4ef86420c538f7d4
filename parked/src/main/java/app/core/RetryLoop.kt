/*
 * Receives queue items and hands each to the group's consumer until the shared remaining counter
 * reaches zero.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class RetryLoop(private val group: TaggedHolder) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Starting from zero, decrementing would never hit zero again.
        check(group.remaining.counter.get() > 0)
        do {
            group.scope.ensureActive()
            group.consumer(group.queue.receive())
        } while (group.remaining.counter.decrementAndGet() != 0)
    }
}
