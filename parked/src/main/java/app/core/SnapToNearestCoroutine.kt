/*
 * Handles one gesture on a toggle track through three suspension points: awaitDown at label 1,
 * awaitTouchSlop at label 2 and horizontalDrag at label 3. Values needed after each suspension
 * wait in the nullable fields. Those fields are cleared once the drag starts, so only the drag
 * start and the snap flag survive to label 3. The target state held by batchDao is moved to the
 * touch before the drag. The start and end events are emitted by tasks launched on scope and are
 * never awaited, so the gesture does not wait on them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.core

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Waits for a pointer to go down, picks the end the thumb snaps to,
 * follows the horizontal drag and reports how it ended.
 */
internal class SnapToNearestCoroutine(
    @JvmField val dragState: ToggleDragState,
    @JvmField val batchDao: BatchDao,
    @JvmField val scope: CoroutineScope,
    continuation: Continuation<Any?>?,
) : RestrictedSuspendLambda(2, continuation),
    Function2<PointerScope, Continuation<Unit>, Any?> {
    /**
     * Holds the down PointerChange while the touch slop is awaited, then the toStart flag while
     * the drag runs.
     */
    @JvmField
    var snapState: Any? = null

    @JvmField
    var snapResult: DragStart? = null

    @JvmField
    var offsetHolder: Ref.FloatRef? = null

    @JvmField
    var resultHolder: Ref.BooleanRef? = null

    @JvmField
    var label: Int = 0

    /**
     * Holds the PointerScope until the drag begins, then the DragStart that label 3 needs to build
     * the end event.
     */
    @JvmField
    var source: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine = SnapToNearestCoroutine(
            dragState = dragState,
            batchDao = batchDao,
            scope = scope,
            continuation = completion as Continuation<Any?>,
        )
        coroutine.source = value
        return coroutine
    }

    override fun invoke(
        p1: PointerScope,
        p2: Continuation<Unit>,
    ): Any? = (create(p1, p2) as SnapToNearestCoroutine).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        val batchDao = this.batchDao
        val dragState = this.dragState
        val scope = this.scope
        val target = batchDao.target as ToggleDragState
        val startOffset = dragState.startOffset
        val isReversed = dragState.isReversed
        val toStart: Ref.BooleanRef
        val dragStart: DragStart
        var dragResult: Any? = null
        var cancelled = false
        // On a resume from the drag, a CancellationException is caught and marks the gesture
        // cancelled, so the snap callback and end event still run.
        if (state == 3) {
            toStart = snapState as Ref.BooleanRef
            dragStart = source as DragStart
            try {
                dragResult = result.getOrThrow()
            } catch (e: CancellationException) {
                cancelled = true
            }
        } else {
            val pointerScope: PointerScope
            val down: PointerChange
            val touchOffset: Ref.FloatRef
            val slopResult: Any?
            if (state == 2) {
                toStart = resultHolder!!
                touchOffset = offsetHolder!!
                dragStart = snapResult!!
                down = snapState as PointerChange
                pointerScope = source as PointerScope
                slopResult = result.getOrThrow()
            } else {
                val downResult: Any?
                if (state == 1) {
                    pointerScope = source as PointerScope
                    downResult = result.getOrThrow()
                } else if (state == 0) {
                    result.getOrThrow()
                    pointerScope = source as PointerScope
                    source = pointerScope
                    label = 1
                    downResult = awaitDown(pointerScope, this, 2)
                    if (downResult === suspended) return suspended
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                down = downResult as PointerChange
                dragStart = DragStart()
                touchOffset = Ref.FloatRef()
                // Touch position along the track, mirrored when the track is reversed.
                val position = if (isReversed.value as Boolean) {
                    dragState.width.get() - offsetX(down.position)
                } else {
                    offsetX(down.position)
                }
                touchOffset.element = position
                // Picks the nearer end. With start 0, end 100 and a touch at 30, the distances are
                // 30 and 70, so compare is below 0 and toStart becomes true.
                val compare = Math.abs(target.startOffset.get() - position)
                    .compareTo(Math.abs(target.endOffset.get() - position))
                toStart = Ref.BooleanRef()
                // On equal distances, such as a touch at 50 on a 0 to 100 track, start is chosen
                // only when dragState's startOffset lies beyond the touch.
                toStart.element = if (compare != 0) compare < 0 else startOffset.get() > touchOffset.element
                val pointerId = down.id
                source = pointerScope
                snapState = down
                snapResult = dragStart
                offsetHolder = touchOffset
                resultHolder = toStart
                label = 2
                slopResult = awaitTouchSlop(pointerScope, pointerId, down.type, this)
                if (slopResult === suspended) return suspended
            }
            // A null slop result leaves the nearest-end choice in place, and the drag still
            // starts.
            val slop = slopResult as Pair<*, *>?
            if (slop != null) {
                val viewConfiguration = pointerScope.viewConfiguration()
                val type = down.type
                val mouseFactor = PointerSlop.mouseFactor
                // For pointers that match type 2 in isPointerType, the slop is scaled by
                // PointerSlop.mouseFactor.
                val touchSlop = if (isPointerType(type, 2)) {
                    viewConfiguration.touchSlop() * mouseFactor
                } else {
                    viewConfiguration.touchSlop()
                }
                // Close to both ends the drag direction decides instead of the distance.
                if (Math.abs(dragState.endOffset.get() - touchOffset.element) < touchSlop &&
                    Math.abs(startOffset.get() - touchOffset.element) < touchSlop
                ) {
                    val dragAmount = (slop.second as Number).toFloat()
                    // Here direction wins. On an unreversed track a drag of -3 picks start and +3
                    // picks end; a reversed track flips this, and a zero drag then picks start.
                    toStart.element = if (isReversed.value as Boolean) dragAmount >= 0.0f else dragAmount < 0.0f
                    val offset = touchOffset.element
                    // The x change of the slop event is added to the stored offset, so the drag
                    // continues from where the pointer actually is.
                    touchOffset.element = offsetX(positionChange(slop.first as PointerChange, false)) + offset
                }
            }
            val snapToStart = toStart.element
            // The distance passed is measured from the chosen end. A touch at 30 with start at 0
            // moves the target by 30 toward start.
            target.dragTo(
                touchOffset.element - (if (snapToStart) target.startOffset.get() else target.endOffset.get()),
                snapToStart,
            )
            // Launched rather than awaited, so the drag begins without waiting for the start
            // event.
            scope.launch(block = EmitDragStartTask(batchDao, snapToStart, dragStart, null))
            try {
                val pointerId = down.id
                val onDrag = StateLambda(dragState, 19, toStart)
                source = dragStart
                snapState = toStart
                // These fields are cleared because label 3 reads only source and snapState.
                snapResult = null
                offsetHolder = null
                resultHolder = null
                label = 3
                dragResult = horizontalDrag(pointerScope, pointerId, onDrag, this)
                if (dragResult === suspended) return suspended
            } catch (e: CancellationException) {
                cancelled = true
            }
        }
        // A cancellation gives DragCancel, a true drag result gives DragStop, and a false one
        // gives DragCancel.
        val interaction = if (cancelled) {
            DragCancel(dragStart)
        } else {
            try {
                if (dragResult as Boolean) DragStop(dragStart) else DragCancel(dragStart)
            } catch (e: CancellationException) {
                DragCancel(dragStart)
            }
        }
        val snapped = toStart.element
        // onSnap receives the final flag on every completed path, including a cancelled drag.
        dragState.onSnap.invoke(snapped)
        scope.launch(block = EmitDragEndTask(batchDao, toStart, interaction, null))
        return Unit
    }
}
