/*
 * Scrolls to an item at index and then animates to it. If the target lies well outside the visible
 * range, the scroll position is first rewritten to a nearer index and a remeasure is forced. The
 * remaining distance is then taken from the item's measured offset, or estimated from item size
 * and spacing, and animated through scrollScope.scrollBy.
 */
package app.core

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.ScrollScope

/**
 * scrollToItem: coroutine that jumps close to the target item when it lies far outside the
 * visible range and then animates the remaining distance.
 */
class ScrollToIndexCoroutine(
    private val host: (ScrollScope, Int) -> Unit,
    private val index: Int,
    private val scrollState: ScrollStateHolder,
    private val pageOffset: Float,
    private val animationSpec: AnimationSpec<Float>
) {
    suspend fun run(scrollScope: ScrollScope) {
        host(scrollScope, index)

        val currentIndex = (scrollState.state).firstVisibleIndex
        val isForward = index > currentIndex

        // Throws if no items are visible.
        val lastItem = (scrollState.state).layoutInfo().visibleItems.last().index
        // This holds the count of visible items, not a pixel size; first 4 and last 9 give 6.
        val averageItemSize =
            (lastItem - (scrollState.state).firstVisibleIndex + 1)

        // 1. Оптимизация скролла: если далеко — прыгаем ближе
        if ((isForward && index > (scrollState.state).layoutInfo().visibleItems.last().index ||
                    !isForward && index < (scrollState.state).firstVisibleIndex)
            && Math.abs(index - (scrollState.state).firstVisibleIndex) >= 3
        ) {
            // Lands one screenful short of the target, never behind the current first item.
            // Forward: first 4, count 6, index 30 gives 24. Backward: first 40, index 10 gives 16.
            val newPosition = if (isForward) {
                val potentialPosition = index - averageItemSize
                if (potentialPosition >= (scrollState.state).firstVisibleIndex) potentialPosition
                else (scrollState.state).firstVisibleIndex
            } else {
                val potentialPosition = index + averageItemSize
                if (potentialPosition <= (scrollState.state).firstVisibleIndex) potentialPosition
                else (scrollState.state).firstVisibleIndex
            }

            val state = scrollState.state

            val fraction = (0f / state.itemSizeWithSpacing())

            val position = state.scrollPosition

            // Index, nearest range, fraction and cleared key are all written before the remeasure,
            // so the next layout uses the new position.
            position.indexState.intValue = newPosition
            position.nearestRange.update(newPosition)

            position.offsetFractionState.floatValue = fraction
            position.lastKnownKey = null

            (state.remeasurementState.value)?.forceRemeasure()
        }

        // 2. Точное вычисление смещения
        val item = (scrollState.state).layoutInfo().visibleItems.find { it.index == index }
        // After the jump the target may now be visible, which gives an exact pixel offset.
        val offset = if (item != null) {
            item.offset.toFloat()
        } else {
            // Estimate: index 30, current 24, item 100 plus spacing 8 gives 648, minus fraction
            // 0.25 times 108, which is 27, for 621.
            val itemsCount =
                ((index - (scrollState.state).currentIndex()).toFloat() *
                        (((scrollState.state).layoutInfoState.value).itemSize +
                                (scrollState.state).spacing()))
            itemsCount -
                    ((scrollState.state).scrollPosition.offsetFractionState.floatValue *
                            (scrollState.state).itemSizeWithSpacing()) }

        // 3. Анимируем оставшееся расстояние
        var previousValue = 0f

        // Starts at zero velocity. Each frame scrolls only the delta since the last value, and it
        // adds what scrollBy actually consumed, so shortfalls carry into the next frame.
        animate(
            0f,
            offset + pageOffset,
            0.0f,
            animationSpec
        ) { value, _ ->
            previousValue += scrollScope.scrollBy(value - previousValue)
        }
    }
}
