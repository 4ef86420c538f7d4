package app.core

import kotlinx.coroutines.flow.FlowCollector

// Собирает поток, построенный по источнику, через приёмник
suspend fun FlowCollector<Any?>.collectFrom(source: DataSource, target: TargetSink) {
    // The block passed to collect is built once, before collection starts.
    createFlow { source }
        .collect(collectorBlock(this, source, target))
}
