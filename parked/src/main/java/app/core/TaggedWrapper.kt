/*
 * Holds one of several unrelated objects in value, and kind records which constructor built it.
 * Each interface method casts value to the type it needs and delegates to it, so a method only
 * works on a wrapper whose constructor stored a matching type. Any other pairing throws
 * ClassCastException. Beyond delegation, the class keeps its own logic over the stored object: an
 * integer max-heap in a list, a key-to-scope multimap over HashSlotMap, pointer state carried
 * between batches, keyboard shortcut mapping and selection handle updates.
 */
package app.core

import android.os.Build
import android.view.KeyEvent
import android.view.View
import androidx.profileinstaller.ProfileInstallReceiver
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlin.math.sign

class TaggedWrapper(
    val kind: Int,
    var value: Any?,
) : KeyShortcutMapper, ValueStream, ResultDiagnostics, ComponentSpecs, VectorSpec, FlingSettler {
    /**
     * Kind 15 picks the newer controller when SDK_INT is at least 30 and the legacy one otherwise,
     * and it also assigns the view onto the newer controller after construction.
     */
    constructor(view: View) : this(
        kind = 15,
        value = if (Build.VERSION.SDK_INT >= 30) ViewControllerApi30(view).also { it.view = view } else ViewControllerLegacy(view),
    )

    constructor(density: DisplayDensity) : this(
        kind = 16,
        value = FlingPhysics(FlingDefaults.friction, density),
    )

    /**
     * marker is never read; it only gives this constructor its own signature. variant becomes kind
     * and picks the stored object. Variant 10 feeds addToHeap and popMin, variant 14 feeds the
     * multimap methods, and unlisted variants store a new empty CopyOnWriteArrayList.
     */
    constructor(variant: Int, marker: Byte) : this(
        kind = variant,
        value = when (variant) {
            7 -> if (Build.VERSION.SDK_INT >= 28) VersionedBehavior(5) else VersionedBehavior(6)
            8 -> LongKeyMap(null)
            10 -> ArrayList<Any?>()
            14 -> {
                // Reads the shared empty table before the map is created.
                val emptyGroup = SlotTables.emptyGroup
                HashSlotMap()
            }
            21 -> null
            else -> {
                val listeners = CopyOnWriteArrayList<Any?>()
                HashMap<Any?, Any?>()
                listeners
            }
        },
    )

    constructor(count: Int) : this(
        kind = 20,
        value = IntBackedState(count),
    )

    /**
     * Kind 24 gives each component a VectorComponentAnims when a threshold is given. Otherwise a
     * nested kind-22 wrapper supplies one spring to every component through get. Either choice is
     * wrapped in the adapter that the evaluate and duration methods call.
     */
    constructor(dampingRatio: Float, stiffness: Float, threshold: MotionVector?) : this(
        kind = 24,
        value = VectorSpecAdapter(
            if (threshold != null) VectorComponentAnims(dampingRatio, stiffness, threshold) else TaggedWrapper(dampingRatio, stiffness),
        ),
    )

    constructor(dampingRatio: Float, stiffness: Float) : this(
        kind = 22,
        value = SpringPhysicsSpec(dampingRatio, stiffness, 0.01f),
    )

    /**
     * Requires a VectorSpecAdapter in value, as kind 24 stores, even though the answer is always
     * false.
     */
    override fun isAvailable(): Boolean {
        value as VectorSpecAdapter
        return false
    }

    override fun computeDuration(
        initial: MotionVector,
        target: MotionVector,
        initialVelocity: MotionVector,
    ): Long {
        return (value as VectorSpecAdapter).computeDuration(initial, target, initialVelocity)
    }

    override fun animateWithVelocity(
        scope: ScrollContext,
        distance: Float,
        velocity: Float,
        onProgress: ProgressListener,
        continuation: SettleContinuation,
    ): Any? {
        // The animation starts at 0 with the given velocity. The target takes its size from
        // distance and its sign from velocity, so distance -120 with velocity 300 settles toward
        // 120, while the raw distance is still passed along. value must be a DecaySpec.
        val lowerBound = AnimationStates.create(0f, velocity)
        val upperBound = abs(distance)
        return DecayRunner.settle(scope, sign(velocity) * upperBound, distance, lowerBound, value as DecaySpec, onProgress, continuation)
    }

    override fun setResultCode2(
        code: Int,
        receiver: Serializable?,
    ) {
        // For codes 6 to 8, receiver must be a Throwable or null, or the cast throws. Every code
        // is then set on the wrapped ProfileInstallReceiver.
        if (code == 6 || code == 7 || code == 8) {
            val throwable = receiver as Throwable?
        }
        val pi = value as ProfileInstallReceiver
        pi.setResultCode(code)
    }

    override fun collectWrapped(block: TwoArgFunction, frame: ContinuationFrame): Any? {
        return (value as ValueStream).collectWrapped(WrappedCollector(block, null), frame)
    }

    override fun evaluateAt(
        playTime: Long,
        initial: MotionVector,
        target: MotionVector,
        initialVelocity: MotionVector,
    ): MotionVector {
        return (value as VectorSpecAdapter).evaluateAt(playTime, initial, target, initialVelocity)
    }

    override fun evaluateVelocityAt(
        playTime: Long,
        initial: MotionVector,
        target: MotionVector,
        initialVelocity: MotionVector,
    ): MotionVector {
        return (value as VectorSpecAdapter).evaluateVelocityAt(playTime, initial, target, initialVelocity)
    }

    /**
     * index is ignored, so every component shares one spec. Kind 22 reads value as
     * SpringPhysicsSpec, which is how the nested wrapper from the kind-24 constructor serves all
     * components.
     */
    override fun get(index: Int): ComponentSpec =
        when (kind) {
            22 -> value as SpringPhysicsSpec
            else -> value as ComponentSpec
        }

    override fun evaluate(
        initial: MotionVector,
        target: MotionVector,
        initialVelocity: MotionVector,
    ): MotionVector {
        return (value as VectorSpecAdapter).evaluate(initial, target, initialVelocity)
    }

    override fun asFlow(): StreamView =
        (value as ValueStream).asFlow()

    /**
     * Modifiers are tested most specific first: Ctrl+Shift, then Ctrl, Shift and Alt alone.
     * Ctrl+Shift+Left gives 35, while Ctrl+Left gives 4. Ctrl+Shift with any other key yields 0
     * without trying the Ctrl table, and a 0 result hands the event to the wrapped
     * KeyCommandSource.
     */
    override fun mapKeyToCode(event: KeyEvent): Int {
        val shortcut: Int
        if (event.isShiftPressed && event.isCtrlPressed) {
            val key = KeyCodes.fromNative(event.keyCode)
            shortcut = when {
                KeyEquality.same(key, ShortcutKeys.left) -> 35
                KeyEquality.same(key, ShortcutKeys.right) -> 36
                KeyEquality.same(key, ShortcutKeys.up) -> 38
                KeyEquality.same(key, ShortcutKeys.down) -> 37
                else -> 0
            }
        } else if (event.isCtrlPressed) {
            val key = KeyCodes.fromNative(event.keyCode)
            shortcut = when {
                KeyEquality.same(key, ShortcutKeys.left) -> 4
                KeyEquality.same(key, ShortcutKeys.right) -> 3
                KeyEquality.same(key, ShortcutKeys.up) -> 6
                KeyEquality.same(key, ShortcutKeys.down) -> 5
                KeyEquality.same(key, ShortcutKeys.letterH) -> 20
                KeyEquality.same(key, ShortcutKeys.delete) -> 23
                KeyEquality.same(key, ShortcutKeys.backspace) -> 22
                KeyEquality.same(key, ShortcutKeys.backslash) -> 43
                else -> 0
            }
        } else if (event.isShiftPressed) {
            val key = KeyCodes.fromNative(event.keyCode)
            shortcut = when {
                KeyEquality.same(key, ShortcutKeys.home) -> 41
                KeyEquality.same(key, ShortcutKeys.end) -> 42
                else -> 0
            }
        } else if (event.isAltPressed) {
            val key = KeyCodes.fromNative(event.keyCode)
            shortcut = when {
                KeyEquality.same(key, ShortcutKeys.backspace) -> 24
                KeyEquality.same(key, ShortcutKeys.delete) -> 25
                else -> 0
            }
        } else {
            shortcut = 0
        }
        return if (shortcut != 0) {
            shortcut
        } else {
            (value as KeyCommandSource).mapKeyToCode(event)
        }
    }

    /**
     * Inserts i into a max-heap stored in the list, with the root at index 0. i is skipped only
     * when it equals the root or the last element, so equal values elsewhere are still added;
     * popMin drains every copy of the top.
     */
    fun addToHeap(i: Int) {
        val list = value as MutableList<Any?>
        if (list.isNotEmpty() && (((list[0] as Number).toInt() == i) || ((list[list.size - 1] as Number).toInt() == i))) {
            return
        }
        var size = list.size
        list.add(i)
        // Sift up moves larger values toward the root. Adding 8 to [9,5,7] appends at index 3,
        // whose parent ((3+1) ushr 1)-1 = 1 holds 5, so 5 moves down. Parent 0 holds 9 and stops
        // the loop, and index 1 takes 8, giving [9,8,7,5].
        while (size > 0) {
            val parent = ((size + 1) ushr 1) - 1
            val parentValue = (list[parent] as Number).toInt()
            if (i <= parentValue) break
            list[size] = parentValue
            size = parent
        }
        list[size] = i
    }

    /**
     * Keeps one scope bare; a second distinct scope, compared by identity, turns the slot into a
     * HashSlotSet, and re-adding the same instance changes nothing. A negative index means the key
     * is absent, and its inverse is the free slot, so -6 writes slot 5.
     */
    fun putValue(key: Any?, scope: Any?) {
        val map = value as HashSlotMap
        val index = map.findInsertIndex(key)
        val absent = index < 0
        val existing = when {
            absent -> null
            else -> map.values[index]
        }
        var stored = scope
        if (existing != null) {
            if (existing is HashSlotSet) {
                existing.add(scope)
                stored = existing
            } else if (existing !== scope) {
                val set = HashSlotSet()
                set.add(existing)
                set.add(scope)
                stored = set
            } else {
                stored = existing
            }
        }
        if (absent) {
            val slot = index.inv()
            map.keys[slot] = key
            map.values[slot] = stored
        } else {
            map.values[index] = stored
        }
    }

    // Intentionally does nothing.
    fun onReset() {
    }

    /**
     * Turns a batch of raw samples into PointerChange entries keyed by pointer id. Each entry is
     * paired with that pointer's previous state from value, a LongKeyMap of PointerSnapshot that
     * persists between calls. A DELETED slot or a missing id gives the current uptime and position
     * as previous, and previous down as false.
     */
    fun remapItems(input: TaggedHolder, positionMapper: PointerPositionMapper): TaggedHolder {
        val size = (input.payload as ArrayList<RawPointerSample>).size
        val changes = LongKeyMap(size)
        val count = (input.payload as ArrayList<RawPointerSample>).size
        for (i in 0 until count) {
            val sample = (input.payload as ArrayList<RawPointerSample>)[i]
            val id = sample.id
            val previous = value as LongKeyMap
            val slot = LongMapSupport.binarySearch(previous.keys, previous.size, id)
            val found = if (slot < 0 || previous.values[slot] === LongMapSupport.DELETED) {
                null
            } else {
                previous.values[slot]
            }
            val snapshot = found as PointerSnapshot?
            val uptime: Long
            val position: Long
            val down: Boolean
            if (snapshot == null) {
                uptime = sample.uptime
                position = sample.position
                down = false
            } else {
                // Snapshots keep screen coordinates, so the previous position is mapped to local
                // space with this call's mapper.
                position = positionMapper.screenToLocal(snapshot.screenPosition)
                uptime = snapshot.uptime
                down = snapshot.down
            }
            val history = sample.history
            val scrollDelta = sample.scrollDelta
            val originalPosition = sample.originalPosition
            val currentId = sample.id
            val changeKey = currentId
            val currentUptime = sample.uptime
            val currentPosition = sample.position
            val currentDown = sample.down
            val pressure = sample.pressure
            val type = sample.type
            val change = PointerChange(currentId, currentUptime, currentPosition, currentDown, pressure, uptime, position, down, type, history, scrollDelta, originalPosition)
            changes.put(changeKey, change)
            val sampleKey = sample.id
            val isDown = sample.down
            // The snapshot is updated only after the change is built, so previous values always
            // come from the prior batch. Only pointers that are down stay stored.
            if (isDown) {
                previous.put(sampleKey, PointerSnapshot(sample.uptime, sample.screenPosition, isDown))
            } else {
                previous.remove(sampleKey)
            }
        }
        return TaggedHolder(15, changes, input)
    }

    /**
     * Reverses putValue for one pair and returns false when the key or the scope is not found. The
     * key is dropped once its set empties or its single scope matches; here a single scope is
     * matched with equals rather than identity.
     */
    fun removeValue(key: Any?, scope: Any?): Boolean {
        val map = value as HashSlotMap
        val existing = map.lookup(key)
        if (existing == null) {
            return false
        }
        return if (existing is HashSlotSet) {
            val removed = existing.remove(scope)
            if (removed && existing.isEmpty()) {
                map.remove(key)
            }
            removed
        } else {
            if (existing == scope) {
                map.remove(key); true
            } else false
        }
    }

    /**
     * Removes scope from every entry by walking control words directly. Each Long in metadata
     * covers eight slots of one byte each, and a byte below 128 marks a full slot whose index is
     * group * 8 + slot. Fewer than two words means nothing to scan.
     */
    fun removeScope(scope: Any?) {
        val map = value as HashSlotMap
        val metadata = map.metadata
        val lastGroup = metadata.size - 2
        if (lastGroup < 0) {
            return
        }
        var input = 0
        while (true) {
            var word = metadata[input]
            val inverted = word.inv()
            val masked = inverted shl 7 and word and -9187201950435737472L
            // Skips groups whose slots are all empty or deleted.
            if (masked != -9187201950435737472L) {
                val distance = input - lastGroup
                // Before the last group, distance is negative, its inverse is non-negative, and
                // all 8 slots are scanned. For the last group, distance is 0, its inverse is -1,
                // and ushr 31 gives 1, so 7 slots are scanned and the method returns.
                val slotsInGroup = 8 - (distance.inv() ushr 31)
                for (slot in 0 until slotsInGroup) {
                    // word is a local copy read once per group, so removeAt does not change which
                    // slots this pass visits.
                    val control = 255L and word
                    if (control < 128) {
                        val index = (input shl 3) + slot
                        val key = map.keys[index]
                        val stored = map.values[index]
                        val emptied = if (stored is HashSlotSet) {
                            stored.remove(scope)
                            stored.isEmpty()
                        } else {
                            stored === scope
                        }
                        if (emptied) {
                            map.removeAt(index)
                        }
                    }
                    word = word shr 8
                }
                if (slotsInGroup != 8) {
                    return
                }
            }
            if (input == lastGroup) {
                break
            }
            input++
        }
    }

    /**
     * Removes and returns the root of the heap built by addToHeap, which is the largest value,
     * along with every copy of it. An empty list goes to StateErrors.fail with "Set is empty".
     */
    fun popMin(): Int {
        val list = value as MutableList<Any?>
        val size = list.size
        if (size <= 0) {
            StateErrors.fail("Set is empty")
            throw NullPointerException()
        }
        val top = (list[0] as Number).toInt()
        // Each pass moves ListHelpers.lastOf(list) into the root, drops the last slot and sifts
        // down. Passes repeat while the new root still equals top.
        while (list.isNotEmpty()) {
            val head = list[0] as Number

            if (head.toInt() != top) {
                break
            }
            list[0] = ListHelpers.lastOf(list)
            list.removeAt(list.size - 1)
            val remaining = list.size
            val half = list.size ushr 1
            var index = 0
            // Only indexes below half have a left child. The right child is chosen only when
            // strictly larger than the left, so ties go left. The loop stops when the chosen child
            // is not larger than the parent.
            while (index < half) {
                val parentValue = (list[index] as Number).toInt()
                val right = (index + 1) * 2
                val left = right - 1
                val leftValue = (list[left] as Number).toInt()
                if (right < remaining) {
                    val rightValue = (list[right] as Number).toInt()
                    if (rightValue > leftValue) {
                        if (rightValue > parentValue) {
                            list[index] = rightValue
                            list[right] = parentValue
                            index = right
                            continue
                        }
                        break
                    }
                }
                if (leftValue <= parentValue) {
                    break
                }
                list[index] = leftValue
                list[left] = parentValue
                index = left
            }
        }
        return top
    }

    /**
     * Applies the selection change first, then sets the handle mode from the returned range: a
     * collapsed range gives Cursor and anything else gives Selection. value must be a
     * SelectionController for both calls.
     */
    fun updateSelection(
        owner: EditorValue,
        position: Long,
        extend: Boolean,
        adjustment: SelectionSnap,
    ) {
        val type = if (TextRanges.isCollapsed(SelectionController.applySelection(value as SelectionController, owner, position, extend, false, adjustment, false))) {
            HandleMode.Cursor
        } else {
            HandleMode.Selection
        }
        (value as SelectionController).setHandleState(type)
    }
}
