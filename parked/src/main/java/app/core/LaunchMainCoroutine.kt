package app.core

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Waits in the Main pass for the first pointer to lift, returning that change, or null if the
 * gesture is cancelled.
 */
class LaunchMainCoroutine{
    suspend fun run(scope: AwaitPointerEventScope): PointerInputChange? {
        return scope.waitForUpOrCancellation(PointerEventPass.Main)
    }
}
