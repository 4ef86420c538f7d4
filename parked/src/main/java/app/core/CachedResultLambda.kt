/*
 * Runs block in the caller's scope, publishes its result with that scope's job in a shared slot,
 * cancels and awaits any earlier holder's job, then hands the value to inner and releases the
 * slot.
 */
package app.core

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job

class CachedResultLambda(
    private val block: (CoroutineScope) -> Any?,
    private val slot: AtomicReference<DeferredEntry?>,
    private val inner: suspend (Any?) -> Any?
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val entry = DeferredEntry(scope.coroutineContext.job, block(scope))
        val previous = slot.getAndSet(entry)
        if (previous != null) {
            previous.job.cancelAndJoin()
        }
        try {
            return inner(entry.value)
        } finally {
            // Clears the slot only while it still holds this entry.
            while (true) {
                if (slot.compareAndSet(entry, null)) {
                    break
                }
                // Another call has already replaced this entry, so the slot is left to it.
                if (slot.get() !== entry) {
                    break
                }
            }
        }
    }
}
