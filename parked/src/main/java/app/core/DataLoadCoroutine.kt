/*
 * Runs loadData with the held repository, data source and params inside withContext(vL.a.q),
 * suspending until it returns.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.core.vL

class DataLoadCoroutine(
    private val repository: DataRepository,
    private val dataSource: DataSource,
    private val params: Action
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        withContext(vL.a.q) {
            // Receives the caller's scope, not the withContext block's scope.
            loadData(repository, dataSource, scope, params)
        }
    }
}
