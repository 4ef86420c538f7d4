/*
 * Holds a derived computation owner with its validator, reader and flag bits, and answers whether
 * it is active, what priority it has, and whether a derived state's value differs from what a
 * reader sees. After release detaches the owner, isActive returns false and priorityOf falls back
 * to 1.
 */
package app.core

import androidx.compose.runtime.DerivedState
import androidx.compose.runtime.structuralEqualityPolicy

/**
 * Holds an owner, its anchor and the tracked state dependencies.
 */
internal class DerivedStateTracker<T : Any?>(
    calculation: DerivedComputation<T>?
) {
    var owner: DerivedComputation<T>? = calculation
    var observer: SnapshotValidator? = null
    var block: Any? = null
    var sequence = 0
    var extra: StateHolder<T>? = null
    var dependency: SnapshotReader? = null
    var flags = 0

    fun isActive(): Boolean {
        val calculation = owner
        return calculation != null && observer?.isValid == true
    }

    /**
     * A priority of 0 from the owner counts as unset, so both that case and a missing owner give
     * 1.
     */
    fun priorityOf(value: Any?): Int {
        val calculation = owner
        if (calculation != null) {
            val priority = calculation.priority(this, value)
            if (priority != 0) {
                return priority
            }
        }
        return 1
    }

    fun release() {
        val calculation = owner
        if (calculation != null) {
            calculation.released = true
        }
        owner = null
        extra = null
        dependency = null
    }

    fun setNeedsUpdate(needsUpdate: Boolean) {
        if (needsUpdate) {
            // Only bit 32 changes; the other flag bits are kept.
            flags = flags or 32
        } else {
            flags = flags and 32.inv()
        }
    }

    companion object {
        fun isStale(state: DerivedState<*>, reader: SnapshotReader): Boolean {
            @Suppress("UNCHECKED_CAST")
            val derived = state as DerivedState<Any?>
            val policy = derived.policy ?: structuralEqualityPolicy()
            // Stale means the record's value and the reader's value are not equivalent under the
            // state's policy, or under structural equality when the state has no policy.
            return !policy.equivalent(derived.currentRecord.currentValue, reader.readValue(derived))
        }
    }
}
