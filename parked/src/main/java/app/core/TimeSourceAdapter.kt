/*
 * Forwards OffsetConnection calls to an OffsetManager and returns zero while disabled. settle
 * reports the part of available that delegate.consume did not take. adjust returns zero while the
 * time source is busy. Otherwise it converts localElapsed to local system time, passes it through
 * timeSource.dispatch and converts the result back.
 */
package app.core

class TimeSourceAdapter(
    val delegate: OffsetManager,
    var enabled: Boolean
) : OffsetConnection {
    override suspend fun settle(previous: Long, available: Long): PackedValue {
        val adjustedMillis = if (enabled) PackedValue.minus(available, delegate.consume(available).raw) else 0L
        return PackedValue(adjustedMillis)
    }

    override fun adjust(
        informedOffsetMs: Long,
        localElapsed: Long,
        source: Int
    ): Long {
        if (!enabled) return 0L
        val manager = delegate
        return if (manager.timeSource.isBusy()) {
            0L
        } else {
            val localSystem = manager.reverse(manager.toLocal(localElapsed))
            val offsetFromCloud = manager.timeSource.dispatch(localSystem)
            val cloudSystem = manager.reverse(offsetFromCloud)
            manager.toPacked(cloudSystem)
        }
    }
}
