/*
 * Walks the queued actions and hands each one to dispatchAction, as a resumable state machine. If
 * one action suspends, the walk pauses and later continues with the next item. Before each
 * dispatch, the loop index, item array, size and filter are saved in an ActionContinuation frame.
 * Label 0 starts a fresh walk and label 1 resumes after a dispatch that suspended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ActionQueueRunner {
    @JvmField
    val queue = ActionQueue(arrayOfNulls<PendingAction>(16))

    /** Runs every queued action in order, suspending while one of them suspends. */
    fun runAll(filter: NodeFilter, continuation: ContinuationImpl): Any? {
        val frame: ActionContinuation
        // A frame whose label has the sign bit set is reused, and the bit is cleared. Any other
        // continuation is wrapped in a new frame.
        if (continuation is ActionContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            frame = continuation
            frame.label = continuation.label - Int.MIN_VALUE
        } else {
            frame = ActionContinuation(this, continuation)
        }
        val result = frame.result
        val suspended = COROUTINE_SUSPENDED
        val size: Int
        val items: Array<Any?>
        val target: NodeFilter
        var index: Int
        when (frame.label) {
            0 -> {
                result.getOrThrow()
                val queue = this.queue
                // The size is captured once, so actions added to the queue during this walk are
                // not visited in this pass.
                size = queue.size
                // An empty queue returns Unit without creating any dispatch.
                if (size <= 0) {
                    return Unit
                }
                items = queue.content
                target = filter
                index = 0
            }
            1 -> {
                val last = frame.index
                size = frame.size
                items = frame.items
                target = frame.filter
                result.getOrThrow()
                // Resumption moves past the item that suspended. With size 3, a suspension at
                // index 1 resumes at index 2, while one at index 2 gives 3 ≥ 3 and returns.
                index = last + 1
                if (index >= size) {
                    return Unit
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        do {
            val action = items[index] as PendingAction
            // The frame is the only record of the loop once dispatch suspends, so it is filled
            // before every call.
            frame.filter = target
            frame.items = items
            frame.size = size
            frame.index = index
            frame.label = 1
            if (dispatchAction(action, target, frame) === suspended) return suspended
        } while (++index < size)
        return Unit
    }
}
