package app.core

/**
 * Asks the repository of [vm] for the range [from]..[to] and returns its result.
 */
suspend fun DelayedRefresh(
    vm: ReportsViewModel,
    from: Long,
    to: Long,
) = vm.repository.refresh(from, to)
