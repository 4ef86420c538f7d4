package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

// Drains the signal channel; after each signal the global state is advanced if it holds pending changes.
internal fun consumeChangeSignals(channel: Channel<Unit>): suspend CoroutineScope.() -> Unit = {
    channel.consumeEach {
        // Cleared before the check, so a change made during it can send a new signal. A null
        // modified set counts as no changes.
        ChangeSignal.sent.set(false)
        val hasChanges = synchronized(ChangeRegistry.lock) {
            ChangeRegistry.currentState.get().modified?.isNotEmpty() == true
        }
        if (hasChanges) {
            ChangeRegistry.advance()
        }
    }
}
