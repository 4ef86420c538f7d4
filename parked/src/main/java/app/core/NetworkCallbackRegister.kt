/*
 * Registers a network callback and keeps it registered until the producer closes; when there is no
 * network request, it closes the producer at once.
 */
package app.core

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun registerNetworkCallback(scope: ProducerScope<*>, manager: NetworkManager, builder: CallbackBuilder) {
    val request = manager.networkRequest() ?: run {
        scope.close()
        return
    }
    val observeNetworkState = CoroutineBuilders.launch(scope, null, null, NetworkWatchTask(builder, scope, null), 3)
    val netCallback = NetworkStateCallback(observeNetworkState, scope)
    // logger lookup of the registration debug log
    WorkLogger.get()
    builder.connectivityManager.registerNetworkCallback(request, netCallback)
    // Suspends until the channel closes, then runs the unregister action.
    scope.awaitClose(UnregisterAction(builder, 17, netCallback))
}
