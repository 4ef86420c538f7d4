/*
 * Serves two callbacks chosen by mode. A nonzero mode adds sheet accessibility actions to a
 * semantics receiver, and mode 0 places an array of placeables in a box. The untyped fields change
 * meaning with mode and are cast on each call.
 */
package app.core

import java.io.Serializable

class DualModeLambda(
    val subject: Any?,
    val companion: Any?,
    val context: Any?,
    val detail: Serializable?,
    val action: Any?,
    val owner: Any?,
    val mode: Int,
) : LambdaBase(1),
    Callback2 {
    override fun invoke(p1: Any?): Any? {
        if (mode != 0) {
            val receiver = p1 as SemanticsReceiver
            val dismiss = CallbackAction(action as NoArgCallback, 0)
            val properties = SemanticsProps.delegatedProperties
            receiver.set(SemanticsKeys.dismissAction, LabeledAction(companion as String, dismiss))
            val sheet = subject as SheetHolder
            val current = sheet.anchoredState.currentValueState.getValue() as SheetPosition
            val launcher = owner as LaunchScope
            // Expand is offered only from PartiallyExpanded. Otherwise collapse is offered only if
            // the anchors include PartiallyExpanded, so a sheet without that anchor gets just
            // dismiss.
            if (current == SheetPosition.PartiallyExpanded) {
                val expand = SheetAction(sheet, launcher, sheet, 7)
                receiver.set(SemanticsKeys.expandAction, LabeledAction(context as String, expand))
            } else if ((sheet.anchoredState.anchors().map as Map<*, *>).containsKey(SheetPosition.PartiallyExpanded)) {
                val collapse = TaggedAction(16, sheet, launcher)
                receiver.set(SemanticsKeys.collapseAction, LabeledAction(detail as String, collapse))
            }
            return Unit
        }
        val scope = p1 as PlacementHost
        var index = 0
        // The i-th placeable pairs with the i-th entry of companion, so companion needs at least
        // as many entries as subject.
        for (placeable in subject as Array<PlaceableItem>) {
            BoxPlacement.placeInBox(scope, placeable, (companion as List<*>)[index] as MeasuredChild, (context as MeasureContext).getLayoutDirection(), (detail as IntBox).value, (action as IntBox).value, (owner as BoxPolicy).alignment)
            index++
        }
        return Unit
    }
}
