/*
 * Runs a ChannelFlow's upstream in its own producer coroutine, which writes into a fresh channel,
 * while the calling coroutine forwards each received element to flowScope. The channel takes the
 * flow's capacity and overflow policy, and the producer's context merges the flow's context into
 * the given scope.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.newCoroutineContext

/**
 * Collects a channel flow: produces its values into a channel and emits everything received.
 */
class CollectFlowCoroutine<T>(
    private val flowScope: FlowCollector<T>,
    private val options: ChannelFlow<T>
) {
    suspend fun run(scope: CoroutineScope) {
        val capacity = options.capacity

        // OPTIONAL_CHANNEL (-3) превращается в BUFFERED (-2)
        val realBufferSize = if (capacity == -3) {
            -2
        } else {
            capacity
        }

        // ATOMIC start means the producer begins running its block even if cancellation arrives
        // before it is dispatched.
        val start = CoroutineStart.ATOMIC
        val block: suspend ProducerScope<T>.() -> Unit = { options.collectTo(this) }

        val channel =
            Channel<T>(realBufferSize, options.onBufferOverflow)

        val context = scope.newCoroutineContext(options.context)
        val producer = ProducerCoroutine(context, channel)

        producer.start(start, producer, block)
        // Suspends until the producer closes the channel, sending every element downstream in
        // order.
        flowScope.emitAll(producer)
    }
}
