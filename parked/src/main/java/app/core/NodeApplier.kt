/*
 * Node applier whose staging step moves the slot writer to the parent of the current group,
 * passing 0, and then ends that group; DEFAULT is a shared instance with zero counts and mask 3.
 */
package app.core

import androidx.compose.runtime.Applier
import androidx.compose.runtime.SlotWriter

internal class NodeApplier(intCount: Int, objectCount: Int, defaultMask: Int) :
    BaseNode(intCount, objectCount, defaultMask) {
    companion object {
        val DEFAULT: NodeApplier = NodeApplier(0, 0, 3)
    }

    // Переходит к родительской группе и закрывает текущую группу
    override fun stagingPredicate(
        args: ApplyBlock,
        applier: Applier<*>,
        slots: SlotWriter,
        rememberManager: RememberTracker
    ) {
        @Suppress("UNCHECKED_CAST")
        positionToParentOf(slots, applier as Applier<Any?>, 0)
        slots.endGroup()
    }
}
