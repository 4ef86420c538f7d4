package app.core

/**
 * Выполняет ItemSyncCoroutine для переданного источника и дожидается её завершения.
 */
suspend fun ItemSyncOwner.observeFlow(source: FlowSource) {
    // Suspends until runBlock returns.
    source.runBlock(ItemSyncCoroutine(this))
}
