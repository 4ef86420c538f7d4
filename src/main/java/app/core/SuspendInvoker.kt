/*
 * Wraps a suspend function of one to five parameters as a flow transform step that spreads each
 * incoming value over those parameters and emits the result to the collector; the constructor
 * picked sets the arity tag.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class SuspendInvoker private constructor(
    private val arity: Int,
    private val function: Any
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    constructor(function: suspend (Any?, Any?, Any?) -> Any?) : this(0, function)

    constructor(function: suspend (Any?, Any?, Any?, Any?) -> Any?) : this(1, function)

    constructor(function: suspend (Any?, Any?, Any?, Any?, Any?) -> Any?) : this(2, function)

    constructor(function: suspend (Any?, Any?) -> Any?) : this(3, function)

    constructor(function: suspend (Any?) -> Any?) : this(4, function)

    // Spreads the combined values over the wrapped function's parameters.
    private suspend fun callFunction(s: Any?): Any? {
        // The tag is not the parameter count: 0 takes three values, 1 four, 2 five, 3 two, and
        // other tags pass the value whole.
        return when (arity) {
            0 -> {
                // Array tags need an Array with enough elements, else the cast or index throws.
                val a = s as Array<Any?>
                (function as suspend (Any?, Any?, Any?) -> Any?)(a[0], a[1], a[2])
            }
            1 -> {
                val a = s as Array<Any?>
                (function as suspend (Any?, Any?, Any?, Any?) -> Any?)(a[0], a[1], a[2], a[3])
            }
            2 -> {
                val a = s as Array<Any?>
                (function as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?)(a[0], a[1], a[2], a[3], a[4])
            }
            3 -> {
                val a = s as Array<Any?>
                (function as suspend (Any?, Any?) -> Any?)(a[0], a[1])
            }
            else -> {
                (function as suspend (Any?) -> Any?)(s)
            }
        }
    }

    override suspend fun invoke(p1: FlowCollector<Any?>, p2: Any?) {
        p1.emit(callFunction(p2))
    }
}
