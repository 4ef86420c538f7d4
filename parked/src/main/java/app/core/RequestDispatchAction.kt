/*
 * Dispatches a ScopeCallback through a ContextBuilders gateway as a resumable suspend lambda.
 * create stores the DispatchScope argument in scope, and invoke runs invokeSuspend on that fresh
 * instance. The first pass builds the callback and calls dispatch after setting label to 1, so a
 * resume only rethrows a failure and returns Unit.
 */
package app.core

import kotlin.coroutines.Continuation

class RequestDispatchAction(
    val gateway: ContextBuilders,
    val request: GestureDetector,
    continuation: Continuation<*>?
) : CoroutineImpl(2, continuation), Continuation2 {

    var scope: Any? = null
    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as DispatchScope, p2 as Continuation<*>) as RequestDispatchAction).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            CoroutineUtils.throwOnFailure(result)
        } else {
            CoroutineUtils.throwOnFailure(result)
            val dispatchScope = scope as DispatchScope
            // The callback pairs the scope of this run with the request given at construction.
            val callback = ScopeCallback(dispatchScope, 15, request)
            label = 1
            if (gateway.dispatch(callback, this) == suspended) {
                return suspended
            }
        }
        return Unit
    }

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<*> {
        val action = RequestDispatchAction(gateway, request, continuation)
        action.scope = value
        return action
    }
}
