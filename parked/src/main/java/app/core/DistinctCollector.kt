/*
 * Emits the result of source, then re-runs source and emits again whenever an applied snapshot
 * change touches any object the last run read, skipping results equal to the last emitted one.
 * Each run happens inside a nested snapshot whose read observer records reads into readSet. An
 * apply observer, registered under the registry lock, feeds change sets into an unlimited channel
 * that the loop consumes. The loop leaves only by an exception, such as cancellation or a failing
 * emit, and the finally block then disposes the observer handle.
 */
package app.core

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

internal class DistinctCollector(
    private val source: () -> Any?
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>
    ): Unit {
        val readSet = ReadSet()
        val readObserver: (Any) -> Unit = { readSet.add(it) }
        val channel = Channel<Set<Any?>>(Channel.UNLIMITED)
        // trySend on an unlimited channel never suspends, so the observer can be called from any
        // thread without blocking.
        val applyObserver: (Set<Any?>, ReadSnapshot) -> Unit = { changed, _ -> channel.trySend(changed) }
        SnapshotRegistry.advance(SnapshotCallbacks.DEFAULT)
        synchronized(SnapshotRegistry.lock) {
            // Adding the observer builds a new collection that replaces the old one under the
            // lock, so concurrent registrations cannot lose each other.
            SnapshotRegistry.applyObservers = SnapshotRegistry.applyObservers + applyObserver
        }
        val handle = ApplyObserverHandle(applyObserver)

        try {
            val snapshot = SnapshotRegistry.current().takeNested(readObserver)
            var last: Any? = try {
                val previous = snapshot.enter()
                try {
                    source()
                } finally {
                    // Restores the previous snapshot even if source throws, before the nested
                    // snapshot is disposed.
                    ReadSnapshot.leave(previous)
                }
            } finally {
                snapshot.dispose()
            }
            collector.emit(last)

            while (true) {
                var found = false
                // receive suspends until one change set arrives, and the inner loop then drains
                // any others, so a burst of applies causes at most one re-run.
                var changed: Set<Any?>? = channel.receive()
                while (changed != null) {
                    if (!found) {
                        // Scan the occupied slots of the read set for any changed object.
                        val elements = readSet.elements
                        val metadata = readSet.metadata
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            scan@ while (true) {
                                var slot = metadata[i]
                                // A group of eight slots is scanned only when this test on its
                                // metadata word does not match the mask; otherwise the whole group
                                // is skipped.
                                if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                                    // count is 8 for every group before lastIndex and 7 for the
                                    // last one: for i == lastIndex, (0).inv() is -1, and -1 ushr
                                    // 31 is 1.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        // Only a low byte under 128 is treated as an occupied
                                        // slot; its element sits at i * 8 + j, so i = 2, j = 3
                                        // reads elements[19].
                                        if ((slot and 0xffL) < 128L && changed.contains(elements[(i shl 3) + j])) {
                                            found = true
                                            break@scan
                                        }
                                        slot = slot shr 8
                                    }
                                    // Only the final, shorter group has count 7, so the scan stops
                                    // after it.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                    }
                    changed = channel.tryReceive().getOrNull()
                }

                if (found) {
                    // Clearing first makes readSet hold only the reads of the new run, so later
                    // changes are matched against them.
                    readSet.clear()
                    val next = SnapshotRegistry.current().takeNested(readObserver)
                    val item = try {
                        val previous = next.enter()
                        try {
                            source()
                        } finally {
                            ReadSnapshot.leave(previous)
                        }
                    } finally {
                        next.dispose()
                    }
                    // Equal results, compared by equals, are not emitted again.
                    if (item != last) {
                        collector.emit(item)
                        last = item
                    }
                }
            }
        } finally {
            handle.dispose()
        }
    }
}
