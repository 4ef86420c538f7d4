/*
 * Hands the current state of a SyncOwner, together with a MapDraggableAnchors argument, to a
 * CoroutineScopeHolder's handle call as a resumable suspend lambda. create makes the instance and
 * stores the anchors in scope, and invoke then runs invokeSuspend. The label moves from 0 to 1
 * once handle is called, so a resume only rethrows a failure.
 */
package app.core

import kotlin.coroutines.Continuation

class ModelUpdateAction(
    val useCase: CoroutineScopeHolder,
    val store: SyncOwner,
    continuation: Continuation<*>?
) : CoroutineImpl(2, continuation), Continuation2 {

    var scope: Any? = null
    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as MapDraggableAnchors, p2 as Continuation<*>) as ModelUpdateAction).invokeSuspend(Unit)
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
            val anchors = scope as MapDraggableAnchors
            // The state is read once, when the body starts, so later changes to the store do not
            // reach this handle call.
            val state = store.state
            label = 1
            if (useCase.handle(state, anchors, this) == suspended) {
                return suspended
            }
        }
        return Unit
    }

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<*> {
        val action = ModelUpdateAction(useCase, store, continuation)
        action.scope = value
        return action
    }
}
