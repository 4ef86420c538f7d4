/*
 * Uploads the pending push token, if any, then clears it in output's state. With no token nothing
 * happens, and a throwing upload leaves the token set.
 */
package app.core

import kotlinx.coroutines.flow.update

class TokenSubmitCoroutine(
    private val stateFlow: MutableHolder,
    private val uploader: TokenUploader,
    private val output: TokenStateHolder
) {
    suspend fun submit() {
        val token = (stateFlow.value as PushState).pushToken ?: return
        uploader.upload(token)
        output.state.update { it.copy(pushToken = null) }
    }
}
