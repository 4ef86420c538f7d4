package app.core

import kotlin.coroutines.Continuation

/**
 * Connection check of one cash-register integration (kind 0 aQsi, 1 Эвотор, 2 Контур.Маркет,
 * 3 ОФД / АТОЛ) with the token the screen just saved. saveSyncPref publishes those tokens one
 * field over: aQsi into ofdToken, Эвотор into konturToken, Контур into aqsiToken, ОФД into
 * syncMessage, and the ui state reads them back the same way.
 */
class CheckRequest(
    val vm: IntegrationsViewModel,
    completion: Continuation<*>?,
    val kind: Int
) : suspend () -> SyncResult {
    override suspend fun invoke(): SyncResult = when (kind) {
        0 -> vm.aqsiApiSource.testConnection(vm.ofdToken.value as String)
        1 -> vm.evotorApiSource.testConnection(vm.konturToken.value as String)
        2 -> vm.konturMarketApiSource.testConnection(vm.aqsiToken.value as String)
        else -> vm.ofdApiSource.testConnection(vm.syncMessage.value as String)
    }
}
