/*
 * Serializes load requests: the mutex admits one at a time, and each one is published in state
 * with its continuation until something resumes it.
 */
package app.core

import kotlinx.coroutines.suspendCancellableCoroutine

class StateLoader {
    val mutex = MutexFactory.create()
    val state = StateFactory.mutableState(null, Mapper.policy)

    /**
     * kind defaults to 1 without an action and 3 with one.
     */
    suspend fun requestState(message: String, action: String? = null, kind: Int = if (action == null) 1 else 3): Any? {
        return execute(LoadRequest(kind, message, action, false))
    }

    suspend fun execute(request: LoadRequest): Any? {
        mutex.lock(null)
        try {
            try {
                return suspendCancellableCoroutine<Any?> { cont ->
                    state.value = LoadResult(request, cont)
                }
            } finally {
                // Clearing state in finally runs on both resume and cancellation, before the mutex
                // is released.
                state.value = null
            }
        } finally {
            mutex.unlock(null)
        }
    }
}
