package app.core

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

// Выполняет действие под мьютексом в отдельной области корутин
suspend fun Mutex.withLock(action: suspend () -> Unit) {
    lock()
    try {
        // The mutex is released only after action and its child coroutines finish or fail.
        coroutineScope {
            action()
        }
    } finally {
        unlock()
    }
}
