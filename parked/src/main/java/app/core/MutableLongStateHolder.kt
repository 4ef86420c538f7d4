/*
 * Holds a Long as a snapshot-aware state object built on a linked chain of LongStateRecord
 * entries. Reads go through SnapshotManager.readable. Writes go through overwritableRecord under
 * SnapshotManager.lock and are then reported with notifyWrite. The untyped value property converts
 * to and from the long, and parcelling keeps only the readable long.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable

class MutableLongStateHolder(initialValue: Long) : BaseStateObject(), Parcelable, StateObjectInterface, MutableHolder, StateValue {
    var record: LongStateRecord

    init {
        val head = LongStateRecord(initialValue)
        // Inside a snapshot, the head gets a second record with snapshot id 1
        if (SnapshotManager.threadSnapshot.get() != null) {
            val next: StateRecord = LongStateRecord(initialValue)
            next.snapshotId = 1
            head.next = next
        }
        record = head
    }

    public final override fun firstStateRecord(): StateRecord {
        return record
    }

    public final override fun prependStateRecord(stateRecord: StateRecord) {
        record = stateRecord as LongStateRecord
    }

    public final override val policy: SnapshotPolicy
        get() = Policy.neverEqual

    public final override fun mergeRecords(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord
    ): StateRecord? {
        val currentRecord = current as LongStateRecord
        val appliedRecord = applied as LongStateRecord
        // Two concurrent writes merge only when they stored the same value. For example, current 5
        // and applied 5 returns current, while 5 against 7 returns null.
        return if (currentRecord.value != appliedRecord.value) null else current
    }

    fun setLong(newValue: Long) {
        val stateRecord = SnapshotManager.current(record) as LongStateRecord
        // Writing the value that is already visible is a no-op: no record is overwritten and no
        // write is reported.
        if (stateRecord.value != newValue) {
            val stateRecordCurrentWithSnapshotLock = record
            // The record is changed while SnapshotManager.lock is held. notifyWrite runs only
            // after the lock is released, using the snapshot captured inside it.
            val snapshot = synchronized(SnapshotManager.lock) {
                val current = SnapshotManager.currentSnapshot()
                (SnapshotManager.overwritableRecord(stateRecordCurrentWithSnapshotLock, this, current, stateRecord) as LongStateRecord).value = newValue
                current
            }
            SnapshotManager.notifyWrite(
                snapshot,
                this
            )
        }
    }

    public override var value: Any
        get() = (SnapshotManager.readable(record, this) as LongStateRecord).value
        set(value) {
            // Any Number is accepted and truncated by toLong, so 2.9 stores 2. A value that is not
            // a Number throws ClassCastException.
            setLong((value as Number).toLong())
        }

    public final override fun toString(): String {
        return "MutableLongState(value=${(SnapshotManager.current(record) as LongStateRecord).value})@${hashCode()}"
    }

    public final override fun describeContents(): Int {
        return 0
    }

    public final override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the long is written, so the record chain and snapshot ids are not kept across
        // parcelling.
        parcel.writeLong((SnapshotManager.readable(record, this) as LongStateRecord).value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = ParcelCreator(7)
    }
}
