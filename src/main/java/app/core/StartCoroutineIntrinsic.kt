/*
 * Runs a two-argument block once, passing receiver and this continuation, and returns whatever the
 * block returns. The single resume passes the block's result through unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StartCoroutineIntrinsic(
    continuation: Continuation<Any?>?,
    context: CoroutineContext?,
    @JvmField val block: Function2<*, *, *>,
    @JvmField val receiver: Continuation<*>,
) : ContinuationImpl(continuation, context) {
    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                return (block as Function2<Continuation<*>, Continuation<Any?>, Any?>).invoke(
                    receiver,
                    this,
                )
            }
            1 -> {
                // Moving to label 2 makes any further resume throw, because the coroutine has
                // already completed.
                label = 2
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
