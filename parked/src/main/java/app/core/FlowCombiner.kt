/*
 * Collects each flow in its own coroutine and, once every flow has produced a value, calls
 * transform with the latest value of each flow after each batch of updates. Collectors send
 * indexed values into a channel whose capacity equals the flow count. The last collector to finish
 * closes the channel, which ends the loop. values starts as UNINITIALIZED markers, and pending
 * counts the flows that have not yet produced a value.
 */
package app.core

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class FlowCombiner(
    private val collector: FlowCollector<Any?>,
    private val arrayFactory: () -> Array<Any?>?,
    private val transform: suspend (FlowCollector<Any?>, Array<Any?>) -> Unit,
    private val flows: Array<out Flow<Any?>>
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ): Unit {
        val length = flows.size
        // With no flows, nothing is collected or passed to transform.
        if (length == 0) {
            return Unit
        }

        val values = arrayOfNulls<Any?>(length)
        values.fill(FlowMarkers.UNINITIALIZED, 0, length)
        val channel = Channel<IndexedValue<Any?>>(length)
        val activeFlows = AtomicInteger(length)
        var pending = length

        var index = 0
        while (index < length) {
            val flowIndex = index
            scope.launch {
                try {
                    flows[flowIndex].collect { value -> channel.send(IndexedValue(flowIndex, value)) }
                } finally {
                    // The finally block runs on normal completion, failure or cancellation, so the
                    // channel closes once all collectors have ended.
                    if (activeFlows.decrementAndGet() == 0) {
                        channel.close()
                    }
                }
            }
            index++
        }

        // Epoch of the last update per flow, so one flow cannot overwrite its value twice in a batch.
        val flags = ByteArray(length)
        var write: Byte = 0

        while (true) {
            write++
            var message = channel.receiveCatching().getOrNull() ?: return Unit
            while (true) {
                val index = message.index
                val current = values[index]
                values[index] = message.value

                if (current === FlowMarkers.UNINITIALIZED) {
                    pending--
                }

                // When the same flow reports again in this batch, its newer value is already
                // stored and the batch ends: messages (0,a) then (0,b) leave b in values[0] before
                // transform runs.
                if (flags[index] == write) {
                    break
                }
                flags[index] = write
                // Messages are drained without suspending, so several flows updated together lead
                // to one transform call.
                message = channel.tryReceive().getOrNull() ?: break
            }

            if (pending == 0) {
                val results = arrayFactory()
                // With no array from the factory, transform receives the live values array, which
                // later batches keep changing; otherwise it gets a copy.
                if (results == null) {
                    transform(collector, values)
                } else {
                    values.copyInto(results)
                    transform(collector, results)
                }
            }
        }
    }
}
