/*
 * Watches a stylus or eraser press and reports a drag once the pointer moves past the handwriting
 * slop before the long-press timeout. After host.onDragDetected accepts the drag, it consumes the
 * rest of that pointer's changes. Control runs in three stages: first down, a slop-or-timeout
 * loop, then a consuming loop that ends when the pointer lifts or another handler consumes it.
 */
package app.core

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType

class ItemSyncCoroutine(private val host: SyncHost) {
    suspend fun run(
        collector: AwaitPointerEventScope
    ): Unit {
        // Takes only a down that is still unconsumed, and sees it in the Initial pass.
        val lastPass = collector.awaitFirstDown(true, PointerEventPass.Initial)
        if (lastPass.type == PointerType.Stylus || lastPass.type == PointerType.Eraser) {
            val pos = lastPass.position
            val isOutsideBounds = !(pos.x >= 0f && pos.x < collector.size.width &&
                    pos.y >= 0f && pos.y < collector.size.height)
            // When the host does not handle presses outside its bounds and the press lands
            // outside, later events are read in the Main pass instead of the Initial pass.
            val targetDetected = if (!host.handlesOutsideBounds && isOutsideBounds)
                PointerEventPass.Main else PointerEventPass.Initial

            var sem = collector.awaitPointerEvent(targetDetected)

            // Wait for the pointer to move past the slop before the timeout runs out
            var upPass: PointerInputChange?
            while (true) {
                upPass = sem.changes.firstOrNull {
                    !it.isConsumed && it.id == lastPass.id && it.pressed
                }
                // A null here means the pointer lifted or was consumed elsewhere, so upPass stays
                // null and the method returns below.
                if (upPass == null) break
                // Holding past the long-press timeout is treated as no drag.
                if (upPass.uptimeMillis - lastPass.uptimeMillis >=
                    collector.viewConfiguration.longPressTimeoutMillis
                ) {
                    upPass = null
                    break
                }
                // For example, with a slop of 4, a move from (10,10) to (13,14) covers distance 5
                // and counts as a drag.
                if ((upPass.position - lastPass.position).getDistance() >
                    collector.viewConfiguration.handwritingSlop
                ) break
                sem = collector.awaitPointerEvent(targetDetected)
            }

            // If the host declines the drag, no change is consumed.
            if (upPass == null || !host.onDragDetected()) return
            upPass.consume()
            sem = collector.awaitPointerEvent(PointerEventPass.Initial)

            // Consume the rest of this pointer's changes
            while (true) {
                val lastUpPass = sem.changes.firstOrNull {
                    !it.isConsumed && it.id == lastPass.id && it.pressed
                } ?: return
                lastUpPass.consume()
                sem = collector.awaitPointerEvent(PointerEventPass.Initial)
            }
        }
    }
}
