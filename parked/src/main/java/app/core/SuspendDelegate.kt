/*
 * Turns one of three kinds of delegate into a CategoryFlow call, chosen by mode. Mode 0 forwards
 * to another CategoryFlow through a ScopeWrapper, and mode 1 runs a Continuation2 block with a
 * ScopedCallHandler as its receiver. Any other mode treats the delegate as an array of flows
 * joined by combine. Each branch returns Unit when it finishes and passes COROUTINE_SUSPENDED
 * through unchanged.
 */
package app.core

import kotlin.coroutines.Continuation

class SuspendDelegate : CategoryFlow {
    val mode: Int
    val delegate: Any

    constructor(mode: Int, delegate: Any) {
        this.mode = mode
        this.delegate = delegate
    }

    /**
     * Wrapping a block always selects mode 1; the cast throws a ClassCastException if the block is
     * not a CoroutineImpl.
     */
    constructor(block: Continuation2) {
        this.mode = 1
        this.delegate = block as CoroutineImpl
    }

    override fun invoke(scope: CoroutineScope2, continuation: Continuation<*>): Any? {
        when (mode) {
            0 -> {
                val scopeWrapper = ScopeWrapper(scope, 0)
                val value = (delegate as CategoryFlow).invoke(scopeWrapper, continuation)
                return if (value != CoroutineSingletons.COROUTINE_SUSPENDED) Unit else value
            }
            1 -> {
                val frame: CollectFrame
                // A set high bit marks a frame that is being resumed; clear it and reuse the frame.
                if (continuation is CollectFrame && continuation.label and Int.MIN_VALUE != 0) {
                    continuation.label -= Int.MIN_VALUE
                    frame = continuation
                } else {
                    frame = CollectFrame(this, continuation)
                }
                val result = frame.result
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val collector: SuspendFrame
                // Label 0 is a first call. Label 1 is a resume after the block suspended, with the
                // handler already saved in the frame.
                if (frame.label != 0) {
                    if (frame.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    collector = frame.collector
                    try {
                        CoroutineUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        collector.releaseIntercepted()
                        throw e
                    }
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val context = frame.context!!
                    val handler = ScopedCallHandler(scope, context)
                    try {
                        // The handler is stored in the frame before the call so that a resume can
                        // find it and release it.
                        frame.collector = handler
                        frame.label = 1
                        if ((delegate as Continuation2).invoke(handler, frame) == suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        handler.releaseIntercepted()
                        throw e
                    }
                    collector = handler
                }
                // The handler is released here after normal completion; the catch blocks release
                // it when the block fails.
                collector.releaseIntercepted()
                return Unit
            }
            else -> {
                // Any mode other than 0 or 1 requires the delegate to be an Array of CategoryFlow.
                val array = delegate as Array<CategoryFlow>
                val value = CoroutineBuilders.combine(
                    continuation,
                    scope,
                    FlowArrayFactory(15, array),
                    CoroutineScopeHolder(3, null, 2),
                    array
                )
                return if (value != CoroutineSingletons.COROUTINE_SUSPENDED) Unit else value
            }
        }
    }
}
