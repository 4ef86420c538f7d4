package app.core

import java.util.Objects
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun registrationCollector(repository: RegistrationRepository, gelenToken: ProducerScope<*>) {
    val dataCheckForListenerList = ObserverRegistration(repository, gelenToken)
    val tracker = repository.tracker
    synchronized(tracker.lock) {
        if (tracker.listeners.add(dataCheckForListenerList)) {
            // Only the first listener reads the state and starts tracking; later ones reuse the
            // stored state.
            if (tracker.listeners.size == 1) {
                tracker.state = tracker.readState()
                // logger lookup and initial state text of the debug log
                WorkLogger.get()
                Objects.toString(tracker.state)
                tracker.startTracking()
            }
            // Under the lock, a newly added listener gets the current state before any change can
            // arrive; a duplicate is not notified again.
            dataCheckForListenerList.onStateChanged(tracker.state)
        }
    }

    // remove the listener once the channel is closed
    gelenToken.awaitClose(UnregisterAction(repository, 4, dataCheckForListenerList))
}
