/*
 * Callback for a compat modifier node. Kind 0 refreshes the node's locals, and any other kind
 * notifies the element, which must be a ModifierLocalConsumer.
 */
package app.core

import androidx.compose.ui.modifier.ModifierLocalConsumer
import kotlin.jvm.internal.Lambda

internal class ModifierLocalAction(
    @JvmField val node: CompatModifierNode,
    @JvmField val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> node.refreshLocals()
            else -> (node.element as ModifierLocalConsumer).onModifierLocalsUpdated(node)
        }
    }
}
