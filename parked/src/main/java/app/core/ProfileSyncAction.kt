/*
 * Builds and runs a profile sync for one FlowSource inside coroutineScope. create stores the
 * source in scope, and invoke runs invokeSuspend on that new instance. On the first pass the body
 * assembles success and error handlers, two Request objects and a DynamicModelSupport, all tied to
 * the same repository. It wraps them with the source in a MetricSyncWrapper, and a resume only
 * rethrows any failure.
 */
package app.core

import kotlin.coroutines.Continuation

class ProfileSyncAction(
    val repository: ProfileRepository,
    continuation: Continuation<*>?
) : CoroutineImpl(2, continuation), Continuation2 {

    var scope: Any? = null
    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as FlowSource, p2 as Continuation<*>) as ProfileSyncAction).invokeSuspend(Unit)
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
            // One ValueHolder is passed to the success handler, the error handler and the model
            // support, so all three work on the same holder instance.
            val holder = ValueHolder()
            val successHandler = OnSyncSuccess(repository, 2, holder)
            val errorHandler = OnSyncError(holder, 19, repository)
            val request = Request(repository, 0)
            val followUpRequest = Request(repository, 1)
            val modelSupport = DynamicModelSupport(holder, 5, repository)
            val syncBlock = MetricSyncWrapper(
                repository,
                source,
                successHandler,
                errorHandler,
                request,
                followUpRequest,
                modelSupport,
                null
            )
            label = 1
            if (ScopeBuilders.coroutineScope(syncBlock, this) == suspended) {
                return suspended
            }
        }
        return Unit
    }

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<*> {
        val action = ProfileSyncAction(repository, continuation)
        action.scope = value
        return action
    }
}
