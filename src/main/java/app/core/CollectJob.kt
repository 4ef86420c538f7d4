/*
 * Forwards every value of source to item, suspending until the flow completes.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [source] into [item].
 */
internal suspend fun collectJob(source: kotlinx.coroutines.flow.Flow<Any?>, item: FlowCollector<Any?>) {
    source.collect(item)
}
