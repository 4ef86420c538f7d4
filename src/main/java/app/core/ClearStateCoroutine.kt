package app.core

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Finishes a pending press: emits a release or a cancel for it and clears the state.
 */
class ClearStateCoroutine(
    private val stateHolder: MutableState<PressInteraction.Press?>,
    private val notify: Boolean,
    private val sink: MutableInteractionSource?
) {
    suspend fun run(scope: CoroutineScope) {
        val pressState = stateHolder
        val value = pressState.value
        value ?: return // No pending press

        // notify chooses Release for a finished press and Cancel otherwise.
        val interaction =
            if (notify)
                PressInteraction.Release(
                    value) else PressInteraction.Cancel(
                value)

        // When the sink is null, only the state is cleared. Otherwise the state stays set until
        // emit returns.
        sink?.emit(interaction)
        pressState.value = null
    }
}
