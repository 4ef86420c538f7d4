/*
 * Handles one emitted pair of a show-all flag and a customer list. It reads the current business
 * type and planning horizon, loads a BatchResult from the batch repository, then writes all of
 * these into the purchase-plan UI state. Label 0 unpacks the pair and starts the load. If the load
 * suspends, the list, business type and flag wait in fields, and label 1 picks them up together
 * with the loaded value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.core

import com.example.rfmanalytics.data.entities.BusinessType
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class BusinessTypeCoroutine(
    @JvmField val viewModel: PaywallViewModel,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation),
    Function2<Pair<*, *>, Continuation<Unit>, Any?> {
    @JvmField
    var source: Any? = null

    @JvmField
    var label: Int = 0

    lateinit var businessType: BusinessType

    @JvmField
    var showAll: Boolean = false

    /**
     * The emitted pair is kept in source, and invoke builds a fresh instance per call, so each
     * emission has its own label and fields.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine = BusinessTypeCoroutine(viewModel, completion as Continuation<Any?>)
        coroutine.source = value
        return coroutine
    }

    override fun invoke(p1: Pair<*, *>, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as BusinessTypeCoroutine).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val viewModel = this.viewModel
        val showAll: Boolean
        val businessType: BusinessType
        val items: List<*>
        val loaded: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                val pair = source as Pair<*, *>
                showAll = pair.first as Boolean
                items = pair.second as List<*>
                // The business type and day count are read once before loading. A change to either
                // while the load runs does not reach this result.
                businessType = viewModel.businessTypeStore.current()
                val days = (viewModel.uiState.value as PurchasePlanUiState).planningHorizonDays
                // Source is reused to hold only the list across the suspension, because the pair
                // is no longer needed.
                source = items
                this.businessType = businessType
                this.showAll = showAll
                label = 1
                loaded = loadBatchResult(viewModel.batchRepository, days, businessType, this)
                if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> {
                showAll = this.showAll
                businessType = this.businessType
                items = source as List<*>
                loaded = result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val batchResult = loaded as BatchResult
        val uiState = viewModel.uiState
        // This is a compare-and-set retry. Each pass copies the latest state, and if another
        // writer changed uiState between read and set, the loop rereads and copies again. The FAB
        // menu is closed on every update.
        while (true) {
            val value = uiState.value
            if (uiState.compareAndSet(
                    value,
                    (value as PurchasePlanUiState).copy(
                        batchResult = batchResult,
                        selectedBusinessType = businessType,
                        sortedRegularCustomers = items,
                        showNewPurchasePanel = showAll,
                        showFabMenu = false,
                    ),
                )
            ) break
        }
        return Unit
    }
}
