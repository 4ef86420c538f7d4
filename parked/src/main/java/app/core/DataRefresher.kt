/*
 * Runs the repository refresh in its own coroutine scope and returns once it finishes.
 */
package app.core

import kotlinx.coroutines.coroutineScope

suspend fun refreshData(repository: DataRepository) {
    coroutineScope {
        repository.refresh()
    }
}
