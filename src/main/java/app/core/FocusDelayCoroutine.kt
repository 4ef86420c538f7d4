package app.core

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.delay

/**
 * Marks the field visible at once when [visible] is true. Otherwise, if it was visible,
 * waits 120 ms and then clears the focus.
 */
class FocusDelayCoroutine(
    private val visible: Boolean,
    private val focusTarget: FocusManager,
    private val visibleState: MutableState<Boolean>
){
    suspend fun run() {
        if (visible) {
            visibleState.value = true
        } else if (visibleState.value) {
            // The delay applies only to a field that was shown. Nothing here sets visibleState
            // back to false.
            delay(120L)
            focusTarget.clearFocus()
        }
    }
}
