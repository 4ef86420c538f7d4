/*
 * Animates the sheet to PartiallyExpanded when its current anchors include that position,
 * otherwise to Expanded.
 */
package app.core

class ExpandSheetRoutine(val sheet: Delayer) { suspend operator fun invoke() {
    val held = sheet.anchoredState.currentAnchors().positions
    sheet.animateTo(if (held.containsKey(SheetPosition.PartiallyExpanded)) {
            SheetPosition.PartiallyExpanded
        } else {
            SheetPosition.Expanded
        })
} }
