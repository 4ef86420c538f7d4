package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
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

    constructor(receiver: MotionInput, argument: UseCase) : this(0, receiver, argument)

    override suspend fun invoke(p1: Any?, p2: Any?): Any? {
        return when (arity) {
            // The receiver's current value must be a UseCaseResult, or the cast throws; the use
            // case's own result is dropped.
            0 -> {
                val result = (receiver as MotionInput).value as UseCaseResult
                (argument as UseCase).invoke(result)
                Unit
            }
            1 -> {
                val analytics = p1 as ComputedAnalytics
                val filter = p2 as FilterState
                // Work runs on the default dispatcher, so the caller's thread is not blocked.
                withContext(Dispatchers.Default, WorkBlock(filter, analytics))
            }
            else -> {
                val collector = p1 as FlowCollector<Any?>
                val values = p2 as Array<Currency>
                // Emits the first value that differs from the default, or the default itself.
                val firstNonDefault = values.firstOrNull { it != DefaultCurrency }
                collector.emit(firstNonDefault ?: DefaultCurrency)
                Unit
            }
        }
    }
}
