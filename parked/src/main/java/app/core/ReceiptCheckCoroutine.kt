/*
 * Suspends while a ReceiptCollector built on the sink collects the whole flow.
 */
package app.core

import kotlinx.coroutines.flow.Flow

suspend fun ReceiptCheckCoroutine(flow: Flow<Any>, source: ReceiptSink) {
    flow.collect(ReceiptCollector(source, 1))
}
