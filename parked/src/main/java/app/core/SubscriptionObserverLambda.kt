package app.core

import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class SubscriptionObserverLambda(
    private val repository: SubscriptionState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val combined = combine(
            (repository.subscriptionManager as SubscriptionManagerImpl).proActive,
            (repository.transactionDao as RoomTransactionDao).observeTransactions(),
            (repository.transactionDao as RoomTransactionDao).observeLatestTransactionItems(),
            (repository.categoryDao as CategoryRuleDao).observeCategories(),
            FlowTransform(5)
        )
        val collector = CollectorLambda(repository)
        // collectLatest cancels the collector's previous run whenever any source emits a new
        // combined value.
        combined.collectLatest(collector)
    }
}
