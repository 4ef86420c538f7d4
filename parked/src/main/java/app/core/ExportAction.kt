/*
 * Adapts a two-argument suspend call into a coroutine that runs a ReceiverCoroutine inside
 * coroutineScope. create builds a fresh instance and stores the FlowSource argument in scope, and
 * invoke then drives invokeSuspend on that instance. The label field makes the body a two-state
 * machine: state 0 starts the scoped block, and state 1 only checks the resumed result.
 */
package app.core

import kotlin.coroutines.Continuation

class ExportAction(
    val service: PagerStateHolder,
    continuation: Continuation<*>?
) : CoroutineImpl(2, continuation), Continuation2 {

    var scope: Any? = null
    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as FlowSource, p2 as Continuation<*>) as ExportAction).invokeSuspend(Unit)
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
            val source = scope as FlowSource
            val block = ReceiverCoroutine(source, service, null)
            // The label is set before the call so that, if coroutineScope suspends, the later
            // resume takes the label 1 branch instead of starting the block again.
            label = 1
            if (ScopeBuilders.coroutineScope(block, this) == suspended) {
                return suspended
            }
        }
        return Unit
    }

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<*> {
        val action = ExportAction(service, continuation)
        action.scope = value
        return action
    }
}
