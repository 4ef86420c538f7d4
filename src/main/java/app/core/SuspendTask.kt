package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
class SuspendTask private constructor(
    private val arity: Int,
    private val receiver: Any?,
    private val argument: Any?
) : suspend (Any?, Any?) -> Any? {

    constructor(arity: Int) : this(arity, null, null)

    /** The form the view models call: (arity, continuation, kind). */
    constructor(arity: Int, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(kind, null, null)

    override suspend fun invoke(p1: Any?, p2: Any?): Any? {
        // Kind 1, DashboardViewModel's last combine step; the other kinds wait in SuspendTask.2.kt.
        val analytics = p1 as ComputedAnalytics
        val filter = p2 as FilterState
        // Work runs on the default dispatcher, so the caller's thread is not blocked.
        return withContext(Dispatchers.Default, WorkBlock(filter, analytics))
    }
}
