/*
 * Recomputes lost revenue whenever pro status, transactions, latest transaction items or
 * categories emit, forwarding only the pro flag; the other three flows just trigger recomputation.
 */
package app.core

import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class SubscriptionObserverLambda(
    private val repository: LostRevenueViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val combined = combine(
            (repository.subscriptionManager as SubscriptionManagerImpl).proActive,
            (repository.transactionDao as CustomerTransactionDao).observeTransactions(),
            (repository.transactionDao as CustomerTransactionDao).observeLatestTransactionItems(),
            (repository.categoryDao as CategoryDao).observeCategories(),
        ) { isPro, _, _, _ -> isPro as Boolean }
        // collectLatest cancels an unfinished computation once a newer value arrives, so only the
        // latest one completes.
        combined.collectLatest { isPro -> LostRevenueLambda(repository).invoke(isPro) }
    }
}
