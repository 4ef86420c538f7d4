/*
 * Suspends to fetch from the owner's source and returns that result unchanged.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

class PendingWorkLambda(
    private val owner: TransactionQueue
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return owner.source.fetch()
    }
}
