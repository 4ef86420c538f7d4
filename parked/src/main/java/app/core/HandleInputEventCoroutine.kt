package app.core

import android.net.Uri
import android.view.InputEvent

/**
 * HandleInputEvent: registers an attribution source together with the input event that caused it.
 */
class HandleInputEventCoroutine(
    private val handler: TransactionQueue,
    private val attributionSource: Uri,
    private val inputEvent: InputEvent
) {
    suspend fun run() {
        // Passing the input event ties the registered source to the user interaction that caused
        // it.
        handler.measurementManager.registerSource(attributionSource, inputEvent)
    }
}
