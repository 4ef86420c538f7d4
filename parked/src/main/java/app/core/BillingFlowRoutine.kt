/*
 * Waits for a purchase on the main pass and reports its outcome through the callbacks. On success
 * it acknowledges the purchase, launches confirmation in the scope and returns Unit. Otherwise it
 * launches cancellation and calls onFailure if one is set, returning null when it is not.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BillingFlowRoutine(val scope: CoroutineScope, val onSuccess: (TimestampRequest) -> Unit, val onFailure: ((TimestampRequest) -> Unit)?, val timeoutHandler: TimeoutHandler, val requestInfo: RequestInfo) { suspend operator fun invoke(eventScope: EventScope): Unit? {
    val purchase = awaitPurchase(eventScope, EventPass.Main)
    if (purchase != null) {
        purchase.acknowledge()
        scope.launch { ConfirmRoutine(requestInfo)() }
        onSuccess(TimestampRequest(purchase.timestamp))
        return Unit
    }
    scope.launch { CancelRoutine(requestInfo)() }
    val cb = onFailure ?: return null
    // This cast requires the handler's last event to be a PurchaseEvent.
    return cb(TimestampRequest((timeoutHandler.lastEvent as PurchaseEvent).timestamp))
} }
