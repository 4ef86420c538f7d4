// AnalyticsUiUtils.kt's roles that no job reaches yet, lines unchanged; showAssociationCard is in
// src/main/java/app/core/AnalyticsUiUtils.kt.
package app.core

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.layout.FillElement
import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.domain.analytics.CategoryLiftAssociation
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds static UI helpers in the companion: three composable cards built on Surfaces.Card,
 * builders for button colours and elevation, a share icon that is built on first use, and small
 * helpers for indexes, capacity, saved state, reflection and money formatting. The three cards
 * follow one sequence. They turn the caller's changed mask into per-parameter dirty flags, skip
 * the body when every argument is known unchanged and the composer allows skipping, and otherwise
 * build the card. Each then registers an update block so its restart scope can run it again with
 * the same arguments. The mutable state written here is shareIconCache and the colour scheme's
 * cachedButtonColors. The other helpers keep no state between calls.
 */
abstract class AnalyticsUiUtils : BaseUi {

    init {
        ConcurrentHashMap<Any, Any>()
    }

    companion object {
        @JvmField
        var shareIconCache: MutableStateHolder? = null

        @JvmField
        var secondIconCache: MutableStateHolder? = null

        @JvmField
        val EmptyIntArray: IntArray = IntArray(0)

        @JvmField
        val EmptyObjectArray: Array<Any?> = emptyArray()

        @JvmField
        val map: MapEntryEncoder = MapEntryEncoder(2)

        @JvmStatic
        fun showSegmentCard(segment: Segment, onClick: (() -> Unit)?, composer: Composer, changed: Int) {
            composer.startRestartGroup(-903480912)
            // Each parameter has two bits in the mask. When the caller left segment's bits at
            // zero, the composer compares segment itself and sets 0x4 if it changed or 0x2 if it
            // is the same.
            var dirty = if ((changed and 0x6) == 0) {
                (if (composer.changed(segment)) 0x4 else 0x2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 0x20 else 0x10)
            }
            // The body is skipped only when segment is unchanged (0x2), onClick is unchanged
            // (0x10) and the lowest bit is clear. For example, dirty 0x12 with a skipping composer
            // jumps to the group end.
            if ((dirty and 0x13) == 0x12 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // A null onClick gives a disabled card, but a click action is still created and
                // passed in.
                val enabled = onClick != null
                val shape = ShapeFactory.rounded(8.0f)
                val color = Color2.cardBackground
                val modifier = androidx.compose.foundation.layout.c.c(BaseModifier.INSTANCE, 1.0f)
                composer.startReplaceGroup(345973036)
                // 32 means onClick's bits are 0x20, so the composer saw a new instance. Only then,
                // or when nothing is remembered yet, is the click action rebuilt. Otherwise the
                // remembered one is reused across recompositions.
                val callbackChanged = (dirty and 0x70) == 32
                var action = composer.rememberedValue()
                if (callbackChanged || action === ComposerDefaults.Empty) {
                    action = ClickAction(onClick, 2)
                    composer.updateRememberedValue(action)
                }
                @Suppress("UNCHECKED_CAST")
                val clickAction = action as () -> Unit
                composer.endReplaceGroup(false)
                Surfaces.Card(
                    clickAction,
                    modifier,
                    enabled,
                    shape,
                    color,
                    0L,
                    0.0f,
                    null,
                    null,
                    ComposableLambdas.composableLambda(2021515077, ContentLambda(segment, 8, onClick), composer),
                    composer,
                    24624,
                    992
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The update block holds the original changed mask, not dirty, so the composer
                // re-evaluates the flags on the next run.
                scope.updateBlock = RecomposeWithTwo(segment, onClick, changed, 1)
            }
        }

        @JvmStatic
        fun showItemCard(item: ListEntry, onClick: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int) {
            composer.startRestartGroup(312686153)
            var dirty = if ((changed and 0x6) == 0) {
                (if (composer.changed(item)) 0x4 else 0x2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 0x20 else 0x10)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 0x100 else 0x80)
            }
            // Three parameters take bits 0x6, 0x30 and 0x180. The skip needs all three unchanged
            // (0x2, 0x10, 0x80, which sum to 0x92) and bit 0x1 clear.
            if ((dirty and 0x93) == 0x92 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val shape = ShapeFactory.rounded(12.0f)
                // The card colour is read from the current theme's surfaceVariant, so the card
                // follows the active colour scheme.
                val color = (composer.consume(ThemeColors.LocalThemeColors) as ColorScheme).surfaceVariant
                // The flag argument (dirty shr 3) and 0xe moves onClick's bits from 0x30 down to
                // 0x6, so Card gets its first parameter's change state without comparing it again.
                Surfaces.Card(
                    onClick,
                    androidx.compose.foundation.layout.c.c(modifier, 1.0f),
                    false,
                    shape,
                    color,
                    0L,
                    0.0f,
                    null,
                    null,
                    ComposableLambdas.composableLambda(-765092962, EntryContentLambda(item, 1), composer),
                    composer,
                    (dirty shr 3) and 0xe,
                    996
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RecomposeWithThree(item, onClick, modifier, changed, 8)
            }
        }

        /**
         * Binary search over the first [size] elements of [array]; returns the index of [key]
         * or the inverted insertion point.
         */
        @JvmStatic
        fun binarySearch(size: Int, key: Int, array: IntArray): Int {
            var low = 0
            var high = size - 1
            while (low <= high) {
                // ushr 1 keeps the midpoint non-negative even if low + high overflows Int.
                val mid = (low + high) ushr 1
                val midVal = array[mid]
                when {
                    midVal < key -> low = mid + 1
                    midVal > key -> high = mid - 1
                    else -> return mid // key found
                }
            }
            // Example: array [1, 3, 5], size 3, key 4. mid 1 (3 < 4) sets low 2; mid 2 (5 > 4)
            // sets high 1; the loop ends and returns -3. The caller gets insertion index 2 as
            // -result - 1. A size of 0 returns -1 without reading the array.
            return -(low + 1)  // key not found
        }

        @JvmStatic
        fun WrappedSource.wrap(): SourceWrapper {
            return SourceWrapper(this)
        }

        @JvmStatic
        fun filledButtonColors(containerColor: Long, contentColor: Long, composer: Composer): ButtonColorSet {
            val disabledContainerColor = Color2.disabledBackground
            val disabledContentColor = Color2.withAlpha(0.38f, contentColor)
            val scheme = composer.consume(ThemeColors.LocalThemeColors) as ColorScheme
            // The default colour set is built once for each scheme object and stored on it, so
            // later calls with the same scheme reuse it.
            var defaults = scheme.cachedButtonColors
            if (defaults == null) {
                val elevation = ButtonTokens.defaultElevation
                val container = ThemeColors.fromToken(scheme, 39)
                val content = ThemeColors.contentColorFor(scheme, ThemeColors.fromToken(scheme, 39))
                val disabledToken = ThemeColors.fromToken(scheme, ButtonTokens.disabledContainerToken)
                // The disabled container is the disabled token colour at
                // ButtonTokens.disabledContainerAlpha, composited over the scheme's token 39
                // colour. The result is an opaque colour, not a translucent one.
                val disabledContainer = ColorMath.compositeOver(
                    Color2.withAlpha(ButtonTokens.disabledContainerAlpha, disabledToken),
                    ThemeColors.fromToken(scheme, 39)
                )
                val disabledContent = Color2.withAlpha(
                    0.38f,
                    ThemeColors.contentColorFor(scheme, ThemeColors.fromToken(scheme, 39))
                )
                defaults = ButtonColorSet(container, content, disabledContainer, disabledContent)
                scheme.cachedButtonColors = defaults
            }
            // 16L marks an unspecified colour, which falls back to the theme default.
            val container = if (containerColor != 16L) containerColor else defaults.containerColor
            // Each of the four colours falls back on its own, so a caller may override the
            // container and keep the default content colour.
            val content = if (contentColor == 16L) defaults.contentColor else contentColor
            val disabledContainer = if (disabledContainerColor == 16L) defaults.disabledContainerColor else disabledContainerColor
            val disabledContent = if (disabledContentColor != 16L) disabledContentColor else defaults.disabledContentColor
            return ButtonColorSet(container, content, disabledContainer, disabledContent)
        }

        @JvmStatic
        fun buttonElevation(mask: Int, defaultElevation: Float): ButtonElevation {
            // When bit 0 of mask is set, the defaultElevation argument is ignored and the token
            // default is used. The pressed, focused, hovered, dragged and disabled values always
            // come from ButtonTokens.
            val elevation = if ((mask and 1) != 0) ButtonTokens.defaultElevation else defaultElevation
            val pressed = ButtonTokens.pressedElevation
            val focused = ButtonTokens.focusedElevation
            val hovered = ButtonTokens.hoveredElevation
            val dragged = ButtonTokens.draggedElevation
            val disabled = ButtonTokens.disabledElevation
            return ButtonElevation(elevation, pressed, focused, hovered, dragged, disabled)
        }

        @JvmStatic
        fun isFinishedUnstarted(snapshot: StateSnapshot): Boolean {
            return !snapshot.started && snapshot.finished
        }

        @JvmStatic
        fun isRunningUncancelled(snapshot: StateSnapshot): Boolean {
            // True only for a snapshot that has started, has not finished and reports no
            // cancellation.
            return !snapshot.isCancelled() && snapshot.started && !snapshot.finished
        }

        @JvmStatic
        fun isRunning(snapshot: StateSnapshot): Boolean {
            return snapshot.started && !snapshot.finished
        }

        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            // An empty range (fromIndex == toIndex) passes. The bounds are checked before the
            // order, so from 5, to 3, size 2 throws IndexOutOfBoundsException. From 3, to 1, size
            // 4 reaches the second check and throws IllegalArgumentException.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(StringConcat.of(fromIndex, toIndex, "fromIndex: ", " > toIndex: "))
            }
        }

        @JvmStatic
        fun createHandle(restoredState: Bundle?, defaultState: Bundle?): SavedStateStore {
            // Without restored state, the handle starts from a copy of defaultState's entries, or
            // empty when that is null too.
            if (restoredState == null) {
                val handle: SavedStateStore
                if (defaultState == null) {
                    handle = SavedStateStore()
                } else {
                    val state = HashMap<String, Any?>()
                    for (key in defaultState.keySet()) {
                        @Suppress("DEPRECATION")
                        state[key] = defaultState.get(key)
                    }
                    handle = SavedStateStore(state)
                }
                return handle
            }
            // Restored state takes precedence and defaultState is then ignored. The class loader
            // is set first so that Parcelable values can be read back from the bundle.
            val classLoader = SavedStateStore::class.java.classLoader!!
            restoredState.classLoader = classLoader
            @Suppress("DEPRECATION")
            val keys = restoredState.getParcelableArrayList<Parcelable>("keys")
            @Suppress("DEPRECATION")
            val values = restoredState.getParcelableArrayList<Parcelable>("values")
            // Keys and values are stored as two parallel lists. A missing list or a size mismatch
            // means the bundle cannot be paired back up, so it is rejected.
            if (keys == null || values == null || keys.size != values.size) {
                throw IllegalStateException("Invalid bundle passed as restored state")
            }
            // LinkedHashMap keeps the restored keys in their saved order.
            val state = LinkedHashMap<String, Any?>()
            val size = keys.size
            for (i in 0 until size) {
                state[keys[i] as String] = values[i]
            }
            return SavedStateStore(state)
        }

        @JvmStatic
        fun createInstance(modelClass: Class<*>): ScreenModel {
            try {
                // Uses the public or declared no-argument constructor. A class without one fails
                // with NoSuchMethodException, which is wrapped below.
                return modelClass.getDeclaredConstructor().newInstance() as ScreenModel
            } catch (e: NoSuchMethodException) {
                // The three reflective failures are rethrown as unchecked RuntimeExceptions that
                // name the class, with the cause kept.
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }

        @JvmStatic
        fun entriesOf(entries: Array<Enum<*>>): EnumEntryList {
            return EnumEntryList(entries)
        }

        @JvmStatic
        fun isSame(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun expandedCapacity(oldCapacity: Int, minCapacity: Int): Int {
            if (minCapacity < 0) {
                // A negative minCapacity means the requested size overflowed Int.
                throw AssertionError("cannot store more than MAX_VALUE elements")
            }
            // Grows by half plus one. For example, old 10 and min 11 give 10 + 5 + 1 = 16, which
            // already covers 11.
            var newCapacity = oldCapacity + (oldCapacity shr 1) + 1
            if (newCapacity < minCapacity) {
                // When growth by half is not enough, it rounds up to the next power of two above
                // minCapacity - 1. Old 4 and min 20 give 7, which is too small, so
                // highestOneBit(19) = 16 and 16 shl 1 = 32.
                newCapacity = Integer.highestOneBit(minCapacity - 1) shl 1
            }
            // A negative result means the sum overflowed, so the capacity is capped at
            // Int.MAX_VALUE.
            return if (newCapacity < 0) Int.MAX_VALUE else newCapacity
        }

        @JvmStatic
        fun formatMoney(value: Double): String {
            // Rounds to whole units and groups digits by the default locale, then turns commas
            // into spaces. For example, 1234567.89 in an English locale gives "1,234,568", then "1
            // 234 568" followed by a space and the currency sign. Locales that group with another
            // character keep that character.
            return String.format(Locale.getDefault(), "%,.0f", value).replace(',', ' ') + " \u20bd"
        }

        @JvmStatic
        fun elementForKey(element: ContextElement, key: ContextKey): ContextElement? {
            // Returns the element only when its own key equals the requested key; otherwise it
            // returns null.
            return if (element.key != key) null else element
        }

        @JvmStatic
        fun showListItem(
            reason: Int,
            item: ProductDemandInfo,
            onClick: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1616768181)
            // reason is an Int, so its bits come from changedInt, which compares the primitive
            // without boxing.
            var dirty = if ((changed and 0x6) == 0) {
                (if (composer.changedInt(reason)) 0x4 else 0x2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(item)) 0x20 else 0x10)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 0x100 else 0x80)
            }
            if ((dirty and 0x93) == 0x92 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val shape = ShapeFactory.rounded(12.0f)
                val themeColors = ThemeColors.LocalThemeColors
                val color = (composer.consume(themeColors) as ColorScheme).surfaceVariant
                // The theme colours are read twice from the same composition local: once for the
                // fill and once for the 1-unit outline border.
                val border = Borders.stroke(1.0f, (composer.consume(themeColors) as ColorScheme).outlineVariant)
                Surfaces.Card(
                    onClick,
                    androidx.compose.foundation.layout.c.c(BaseModifier.INSTANCE, 1.0f),
                    false,
                    shape,
                    color,
                    0L,
                    0.0f,
                    border,
                    null,
                    ComposableLambdas.composableLambda(958157002, PathBuilderLambda(reason, 0, item), composer),
                    composer,
                    ((dirty shr 6) and 0xe) or 0x30,
                    740
                )
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateBlock = ListItemRowLambda(reason, item, onClick, changed)
            }
        }

        @JvmStatic
        val ShareIcon: MutableStateHolder
            get() {
                // The icon is built only when the cache is empty. Every later read returns the
                // same cached object until shareIconCache is set back to null.
                val current = shareIconCache
                if (current != null) return current
                val builder = IconBuilder("Filled.Share", false)
                val defaultFillType = VectorDefaults.defaultFillType
                val fill = SolidBrush(Color2.Black)
                val path = PathBuilder(1)
                path.moveTo(18.0F, 16.08F)
                path.curveToRelative(-0.76F, 0.0F, -1.44F, 0.3F, -1.96F, 0.77F)
                path.lineTo(8.91F, 12.7F)
                path.curveToRelative(0.05F, -0.23F, 0.09F, -0.46F, 0.09F, -0.7F)
                path.reflectiveCurveToRelative(-0.04F, -0.47F, -0.09F, -0.7F)
                path.lineToRelative(7.05F, -4.11F)
                path.curveToRelative(0.54F, 0.5F, 1.25F, 0.81F, 2.04F, 0.81F)
                path.curveToRelative(1.66F, 0.0F, 3.0F, -1.34F, 3.0F, -3.0F)
                path.reflectiveCurveToRelative(-1.34F, -3.0F, -3.0F, -3.0F)
                path.reflectiveCurveToRelative(-3.0F, 1.34F, -3.0F, 3.0F)
                path.curveToRelative(0.0F, 0.24F, 0.04F, 0.47F, 0.09F, 0.7F)
                path.lineTo(8.04F, 9.81F)
                path.curveTo(7.5F, 9.31F, 6.79F, 9.0F, 6.0F, 9.0F)
                path.curveToRelative(-1.66F, 0.0F, -3.0F, 1.34F, -3.0F, 3.0F)
                path.reflectiveCurveToRelative(1.34F, 3.0F, 3.0F, 3.0F)
                path.curveToRelative(0.79F, 0.0F, 1.5F, -0.31F, 2.04F, -0.81F)
                path.lineToRelative(7.12F, 4.16F)
                path.curveToRelative(-0.05F, 0.21F, -0.08F, 0.43F, -0.08F, 0.65F)
                path.curveToRelative(0.0F, 1.61F, 1.31F, 2.92F, 2.92F, 2.92F)
                path.curveToRelative(1.61F, 0.0F, 2.92F, -1.31F, 2.92F, -2.92F)
                path.reflectiveCurveToRelative(-1.31F, -2.92F, -2.92F, -2.92F)
                path.close()
                // The finished path is attached with a solid black fill and the default fill type
                // before build() creates the icon that is then cached.
                IconBuilder.addPath(builder, path.nodes, fill)
                val next = builder.build()
                shareIconCache = next
                return next
            }

    }
}
