/*
 * Serializes updates to a cached value behind a coroutine Mutex. Each update transforms the
 * current value, writes it through StoreWriter only when it differs, caches it and returns it.
 * Calls fail once the initializer flag is set.
 */
package app.core

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex

internal class DataStoreUpdater(
    private val store: Mutex,
    private val initializer: Ref.BooleanRef,
    private val mutex: Ref.ObjectRef<Any?>,
    private val scope: StoreWriter
) {
    suspend fun updateData( transform: DataTransform ): Any? {
        val term = store
        term.lock( null )
        try {
            if ( initializer.element ) {
                throw IllegalStateException(
                    "InitializerApi.updateData should not be called after " +
                            "initialization is complete."
                )
            }
            val diff = transform( mutex.element )
            // Equality check: a transform that returns an equal value skips the write.
            if ( diff != mutex.element ) {
                scope.writeData( diff, false )
                mutex.element = diff
            }
            return mutex.element
        } finally {
            // Runs even when the flag check or the write throws, so the lock is always released.
            term.unlock( null )
        }
    }
}
