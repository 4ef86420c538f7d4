/*
 * Dispatches one four-argument callback to one of four behaviours chosen by kind, with payload
 * supplying the object each behaviour needs. Kind 0 loads a typeface and caches a pending load.
 * Kind 1 reports each query before it builds a cursor. The remaining kinds render list items,
 * first checking the changed bits to decide whether the composer may skip.
 */
package app.core

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface

class CallbackWrapper(
    private val kind: Int,
    private val payload: Any?
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
        // Any kind other than 0, 1 or 2 takes the indexed branch, so payload must then be a list
        // of ChipEntry.
        return when (kind) {
            // font loader lambda
            0 -> {
                val family = first as TypefaceFamily
                val weight = second as TypefaceWeight
                val style = (third as TypefaceStyle).value
                val synthesis = (fourth as TypefaceSynthesis).value
                val entry = payload as FontCacheEntry
                val loaded = (entry.loader as TypefaceLoader).load(family, weight, style, synthesis)
                // A result that is not a ValueHolder is wrapped in a BatchDao chained to the
                // previous batch, which replaces entry.batch before its resolved value is
                // returned.
                if (loaded !is ValueHolder) {
                    val previous = entry.batch
                    BatchDao(loaded, previous).also { entry.batch = it }.resolved as Typeface
                } else {
                    loaded.value as Typeface
                }
            }
            // SQLiteCursor factory lambda
            1 -> {
                first as SQLiteDatabase
                val driver = second as SQLiteCursorDriver
                val table = third as String
                val query = fourth as SQLiteQuery
                // The listener receives the wrapped query before the cursor is built, once per
                // kind 1 call.
                val queryHolder = QueryHolder(query)
                (payload as QueryListener).onQuery(queryHolder)
                SQLiteCursor(driver, table, query)
            }
            // item content lambda
            2 -> {
                val scope = first as ListItemScope
                (second as Number).toInt()
                val composer = third as UiComposer
                var changed = (fourth as Number).toInt()
                // When bits 6 are clear, the scope's state is unknown, so the scope is compared
                // and 4 (changed) or 2 (same) is set.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                // Mask 0x83 keeps bits 128, 2 and 1. For example, changed 128 with an unchanged
                // scope becomes 130, which skips while the composer is skipping.
                if ((changed and 0x83) == 130 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only bits 0xe reach the slot, carrying the scope's change state.
                    val scopeBits = changed and 0xe
                    (payload as ContentSlot).render(scope, composer, scopeBits)
                }
                Unit
            }
            // indexed list item lambda
            else -> {
                val scope = first as ListItemScope
                val index = (second as Number).toInt()
                val composer = third as UiComposer
                val changed = (fourth as Number).toInt()
                val flags = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else changed
                // Bits 0x30 hold the index's change state, set to 32 if it changed or 16 if not.
                val mask = if ((changed and 0x30) == 0) {
                    flags or (if (composer.changed(index)) 32 else 16)
                } else flags
                // Mask 0x93 keeps bits 128, 16, 2 and 1. For example, changed 128 with scope and
                // index unchanged gives 128|2|16 = 146, which can skip.
                if ((mask and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The index must lie within the payload list.
                    val entry = (payload as List<ChipEntry>)[index]
                    // This group must be closed by the endReplaceableGroup call below on the
                    // non-skipping path.
                    composer.startReplaceableGroup(1727629753)
                    val shape = ShapeFactory.roundedCorners(8)
                    // The background is the theme's base colour at alpha 0.4, read through the
                    // composer.
                    val color = Color2.withAlpha(0.4f, (composer.consume(LocalThemeColors.local) as ThemePalette).base)
                    ContainerBox.render(
                        androidx.compose.foundation.layout.c.c(FillModifiers.modifier, 1.0f),
                        shape, color, 0L, 0.0f, 0.0f, null,
                        ComposableLambdas.create(1976830327, ComposableContent(6, entry), composer),
                        composer, 12582918, 120
                    )
                    composer.endReplaceableGroup(false)
                }
                Unit
            }
        }
    }
}
