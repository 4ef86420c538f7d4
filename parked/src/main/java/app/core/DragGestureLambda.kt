/*
 * Pans the gesture state's transformable state once by the fixed offset (offsetX, offsetY); the
 * scope argument is unused.
 */
package app.core

import androidx.compose.foundation.gestures.panBy
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

class DragGestureLambda(
    private val gestureState: GestureState,
    private val offsetX: Float,
    private val offsetY: Float
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        gestureState.transformableState.panBy(Offset(offsetX, offsetY))
    }
}
