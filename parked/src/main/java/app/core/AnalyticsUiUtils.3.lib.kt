package app.core

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Library roles of the merged AnalyticsUiUtils (CoroutineContext.plus, pointer position change,
// a FloatPair of ones), reached by no job: moved here, lines unchanged, from AnalyticsUiUtils.3.kt.
object AnalyticsUiUtils3Lib {
    // Контекст с добавленным элементом; пустой контекст даёт сам элемент
    fun combineContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
        // EmptyCoroutineContext is a singleton object, so a reference check is enough; the fold is
        // skipped and element is returned unchanged.
        return if (context !== EmptyCoroutineContext) {
            // Folds from the element outwards, and each element of context first evicts any entry
            // with the same key. The result keeps every element of context, and keeps element only
            // when context has no entry with its key. If both carry a dispatcher, the one from
            // context wins.
            context.fold(element as CoroutineContext) { acc, next -> acc.minusKey(next.key) + next }
        } else {
            element
        }
    }

    // Смещение указателя с прошлого события; для поглощённого события без ignoreConsumed — ноль
    fun positionDelta(change: PointerInputChange, ignoreConsumed: Boolean): Offset {
        // previousPosition is the position at the prior pointer event for this pointer, so the
        // delta is per event, not since the gesture began.
        val previousPosition = change.previousPosition
        val delta = change.position - previousPosition
        // The delta is computed either way, but a consumed change reports Offset.Zero unless
        // ignoreConsumed is true. From (10, 20) to (13, 24) the result is (3, 4).
        return if (!ignoreConsumed && change.isConsumed) Offset.Zero else delta
    }

    /**
     * Builds a new FloatPair of (1.0, 1.0) on every call.
     */
    fun unitPair(): FloatPair {
        return FloatPair(1.0f, 1.0f)
    }
}
