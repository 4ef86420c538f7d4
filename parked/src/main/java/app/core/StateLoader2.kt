/*
 * Loads the value for the source key on the IO dispatcher and publishes it into the output state;
 * a null or empty key sets the state to null and loads nothing.
 */
package app.core

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StateLoader2(
    private val sourceKey: String?,
    private val outputState: MutableState<Any?>,
    private val context: Context
) {
    suspend fun run() {
        if (sourceKey.isNullOrEmpty()) {
            outputState.value = null
            return
        }
        val res = withContext(Dispatchers.IO) {
            loadValue(sourceKey, context)
        }
        outputState.value = res
    }
}
