/*
 * Sets up and restores thread context for a coroutine. updateThreadContext turns the context's
 * element count into a state token. restoreThreadContext must later get that same token with the
 * same context.
 */
package app.core

import kotlin.coroutines.CoroutineContext

val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS", 4)

val COUNT_ALL = ThreadContextOp(9)

val UPDATE_THREAD_CONTEXT = ThreadContextOp(10)

val SET_THREAD_CONTEXT = ThreadContextOp(11)

/**
 * Folds from 0 with COUNT_ALL; the !! throws if the fold yields null.
 */
fun threadContextElements(context: CoroutineContext): Any = context.fold(0, COUNT_ALL)!!

fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    var oldValue = oldState
    // A null state means the count is not known yet, so it is computed here.
    if (oldValue == null) {
        oldValue = threadContextElements(context)
    }
    // A count of 0 yields the sentinel, which makes restoreThreadContext return at once.
    return if (oldValue == 0) {
        NO_THREAD_ELEMENTS
    } else if (oldValue is Int) {
        context.fold(ThreadState(oldValue, context), SET_THREAD_CONTEXT)
    } else {
        (oldValue as ThreadContextElement<*>).d(context)
    }
}

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) {
        return
    }
    if (oldState is ThreadState) {
        // restore the elements in reverse order
        val elements = oldState.c
        // Pairs each entry of c with the entry at the same index of b, going last to first; with
        // three entries the order is 2, 1, 0.
        for (i in elements.size - 1 downTo 0) {
            elements[i]!!.c(oldState.b[i])
        }
    } else {
        val element = (context.fold(null, UPDATE_THREAD_CONTEXT) as ThreadContextElement<Any?>)
        element.c(oldState)
    }
}
