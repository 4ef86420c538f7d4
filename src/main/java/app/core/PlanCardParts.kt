/*
 * Adapters through which the purchase-plan cards reach Compose. Objects with @JvmStatic and
 * @JvmField members hand out arrangements, alignments, measure policies, layout-node setters,
 * packed colours and sizes, font weights, text, icons and spacers, each delegating to the Compose
 * type it wraps. Several names lead to the same instance; for example, ComposeNode.factory and
 * NodeSetters.factory are one NodeConstructor, so any change behind one name shows through all of
 * them. The small classes near the end are card lambdas: handlers that write a shared MutableState
 * to open or close a category list, and slots that run a composable body with a caller's composer
 * by casting it to a function of (Composer, Int).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.runtime.InternalComposeApi::class)

package app.core

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope as UiRowScopeType
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment as UiAlignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode as UiNode
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.rfmanalytics.data.entities.CategoryEntity
import androidx.compose.foundation.layout.Arrangement as UiArrangement
import androidx.compose.foundation.layout.ColumnMeasurePolicy as UiColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy as UiRowMeasurePolicy
import androidx.compose.foundation.layout.RowScopeInstance as UiRowScope
import androidx.compose.ui.text.font.FontWeight as UiFontWeight

/*
 * Names the purchase-plan cards (ForecastCardRenderer, StockPanel, CategoryCardContent,
 * ComposableLambda) call, as the compiled code called them: thin adapters over the real Compose
 * API (layout-node updates, measure policies, arrangements, alignments, text, icons, surfaces and
 * buttons, with colours and sizes packed) and the small lambda classes of the cards.
 */

/** A handler a card keeps (CategoryCardContent.content): a click or a composable body. */
interface FunctionType

/** A composable body of the cards, invoked with the composer and the changed flags. */
interface SuspendFunction2 : Function2<Any?, Any?, Any?>, FunctionType

/** A composable body of the editor's labels (ComposableLambda). */
interface BinaryFunction : Function2<Any?, Any?, Any?>

// Arrangements and alignments under the types the cards declare them with
interface SharedSingleton
/**
 * These interfaces add no members of their own; they only give a Compose arrangement type a
 * card-side name. SharedSingleton is the common supertype under which Arrangements.top is exposed.
 */
interface SpacedArrangement : UiArrangement.HorizontalOrVertical, SharedSingleton
interface HorizontalArrangement : UiArrangement.Horizontal, SharedSingleton
interface VerticalArrangement : UiArrangement.Vertical, SharedSingleton
interface SpacedAlignedArrangement : UiArrangement.HorizontalOrVertical

/**
 * Interface delegation with "by a" forwards arrange and spacing to the wrapped Compose
 * arrangement, so a wrapper measures exactly like the value it wraps.
 */
private class Spaced(a: UiArrangement.HorizontalOrVertical) : SpacedArrangement, SpacedAlignedArrangement, UiArrangement.HorizontalOrVertical by a
private class Horizontal(a: UiArrangement.Horizontal) : HorizontalArrangement, UiArrangement.Horizontal by a
private class Vertical(a: UiArrangement.Vertical) : VerticalArrangement, UiArrangement.Vertical by a

/**
 * start, spaceBetween and top are built once per process as object fields, while spacedBy builds a
 * new wrapper on every call.
 */
object Arrangement {
    @JvmField val start: HorizontalArrangement = Horizontal(UiArrangement.Start)
    @JvmField val spaceBetween: HorizontalArrangement = Horizontal(UiArrangement.SpaceBetween)
    @JvmField val top: VerticalArrangement = Vertical(UiArrangement.Top)
    /**
     * The space is read as dp; for example, spacedBy(8f) leaves 8 dp between neighbouring
     * children.
     */
    @JvmStatic fun spacedBy(space: Float): SpacedArrangement = Spaced(UiArrangement.spacedBy(space.dp))
}

object Arrangements {
    /**
     * This is the same instance as Arrangement.top, but it is typed only as SharedSingleton, so a
     * caller that needs a vertical arrangement has to cast it back.
     */
    @JvmField val top: SharedSingleton = Arrangement.top
    @JvmField val spaceBetween: HorizontalArrangement = Arrangement.spaceBetween
    /**
     * Matches Arrangement.spacedBy except for the declared type; each call returns a fresh
     * instance.
     */
    @JvmStatic fun spacedBy(space: Float): SpacedAlignedArrangement = Spaced(UiArrangement.spacedBy(space.dp))
}

interface HorizontalAlignment : UiAlignment.Horizontal
interface VerticalAlignment : UiAlignment.Vertical

/**
 * Alignments are wrapped by delegation in the same way as the arrangements above.
 */
private class HorizontalAlign(a: UiAlignment.Horizontal) : HorizontalAlignment, UiAlignment.Horizontal by a
private class VerticalAlign(a: UiAlignment.Vertical) : VerticalAlignment, UiAlignment.Vertical by a

object Alignment {
    @JvmField val centerVertically: VerticalAlignment = VerticalAlign(UiAlignment.CenterVertically)
    @JvmField val centerHorizontally: HorizontalAlignment = HorizontalAlign(UiAlignment.CenterHorizontally)
}

object Alignments {
    @JvmField val start: HorizontalAlignment = HorizontalAlign(UiAlignment.Start)
    /**
     * centerHorizontally and centerVertically are the same instances as those in Alignment, not
     * copies.
     */
    @JvmField val centerHorizontally: HorizontalAlignment = Alignment.centerHorizontally
    @JvmField val centerVertically: VerticalAlignment = Alignment.centerVertically
    @JvmField val top: VerticalAlignment = VerticalAlign(UiAlignment.Top)
}

object CommonValues {
    /**
     * This is the same instance as Alignments.start.
     */
    @JvmField val horizontalAlignment: HorizontalAlignment = Alignments.start
}

// Column and row measure policies
interface ColumnMeasure : MeasurePolicy
interface RowMeasure : MeasurePolicy

/**
 * One wrapper satisfies ColumnMeasure, RowMeasure and ColumnPolicy at once. Whether it lays out a
 * column or a row depends only on the policy passed in, not on the interface it is viewed through.
 */
private class Policy(p: MeasurePolicy) : ColumnMeasure, RowMeasure, ColumnPolicy, MeasurePolicy by p

interface ColumnPolicy : MeasurePolicy {
    companion object {
        /**
         * A new ColumnMeasurePolicy is built from the arrangement and alignment on every call;
         * nothing is remembered between recompositions.
         */
        @JvmStatic
        fun measure(arrangement: UiArrangement.Vertical, alignment: UiAlignment.Horizontal, composer: Composer, changed: Int): UiColumnMeasurePolicy =
            UiColumnMeasurePolicy(arrangement, alignment)
    }
}

object RowPolicy {
    @JvmStatic
    fun measure(arrangement: UiArrangement.Horizontal, alignment: UiAlignment.Vertical, composer: Composer, changed: Int): UiRowMeasurePolicy =
        UiRowMeasurePolicy(arrangement, alignment)
}

object ColumnLayouts {
    /**
     * Returns the Compose policy itself, unwrapped, unlike Columns.columnPolicy, which returns it
     * inside a Policy wrapper.
     */
    @JvmStatic
    fun columnPolicy(arrangement: UiArrangement.Vertical, alignment: UiAlignment.Horizontal, composer: Composer, changed: Int): UiColumnMeasurePolicy =
        UiColumnMeasurePolicy(arrangement, alignment)
}

object RowLayouts {
    @JvmStatic
    fun rowPolicy(arrangement: UiArrangement.Horizontal, alignment: UiAlignment.Vertical, composer: Composer, changed: Int): UiRowMeasurePolicy =
        UiRowMeasurePolicy(arrangement, alignment)
}

object Columns {
    /**
     * The arrangement arrives as Any and is cast to a vertical arrangement, so a horizontal-only
     * value throws ClassCastException. A value from spacedBy passes the cast because it is both
     * horizontal and vertical.
     */
    @JvmStatic
    fun measurePolicy(arrangement: Any, alignment: UiAlignment.Horizontal, composer: Composer, changed: Int): ColumnMeasure =
        Policy(UiColumnMeasurePolicy(arrangement as UiArrangement.Vertical, alignment))

    @JvmStatic
    fun columnPolicy(arrangement: Any, alignment: UiAlignment.Horizontal, composer: Composer, changed: Int): ColumnPolicy =
        Policy(UiColumnMeasurePolicy(arrangement as UiArrangement.Vertical, alignment))
}

object Rows {
    /**
     * This is the row counterpart of Columns.measurePolicy: the cast needs a horizontal
     * arrangement, such as Arrangement.spaceBetween or a result of spacedBy.
     */
    @JvmStatic
    fun measurePolicy(arrangement: Any, alignment: UiAlignment.Vertical, composer: Composer, changed: Int): RowMeasure =
        Policy(UiRowMeasurePolicy(arrangement as UiArrangement.Horizontal, alignment))
}

// Layout-node emission: the node factory, the setters and the modifier materialisation
interface ApplyFunction : Function0<Any?>
interface NodeConstructor : ApplyFunction
interface SetBlock : Function2<Any?, Any?, Unit>

private class NodeFactory : NodeConstructor {
    /**
     * Each call creates a new layout node through the Compose node constructor; the cast lets that
     * constructor be called as a plain function.
     */
    override fun invoke(): Any? = (UiNode.Constructor as () -> Any?).invoke()
}

private class Setter(private val block: Function2<*, *, Unit>) : SetBlock {
    /**
     * The node and value are forwarded unchanged to the wrapped Compose setter. Because of the
     * unchecked cast, a value of the wrong type fails only inside that setter.
     */
    override fun invoke(node: Any?, value: Any?) = (block as Function2<Any?, Any?, Unit>)(node, value)
}

object ComposeNode {
    @JvmField val Constructor: NodeConstructor = NodeFactory()
    @JvmField val factory: NodeConstructor = Constructor
    @JvmField val SetMeasurePolicy: SetBlock = Setter(UiNode.SetMeasurePolicy)
    @JvmField val SetResolvedCompositionLocals: SetBlock = Setter(UiNode.SetResolvedCompositionLocals)
    @JvmField val SetCompositeKeyHash: SetBlock = Setter(UiNode.SetCompositeKeyHash)
    @JvmField val SetModifier: SetBlock = Setter(UiNode.SetModifier)
    @JvmField val setMeasurePolicy: SetBlock = SetMeasurePolicy
    /**
     * setLocalMap, setDensity and SetResolvedCompositionLocals are one setter, so any of these
     * names sets the node's resolved composition locals.
     */
    @JvmField val setLocalMap: SetBlock = SetResolvedCompositionLocals
    @JvmField val setDensity: SetBlock = SetResolvedCompositionLocals
    @JvmField val setCompositeKeyHash: SetBlock = SetCompositeKeyHash
    @JvmField val setLayoutDirection: SetBlock = SetCompositeKeyHash
    @JvmField val setModifier: SetBlock = SetModifier
}

object NodeSetters {
    /**
     * These fields are the same setter instances as those in ComposeNode, not copies.
     */
    @JvmField val factory: ApplyFunction = ComposeNode.Constructor
    @JvmField val setMeasurePolicy: SetBlock = ComposeNode.SetMeasurePolicy
    @JvmField val setLocals: SetBlock = ComposeNode.SetResolvedCompositionLocals
    @JvmField val setCompositeKeyHash: SetBlock = ComposeNode.SetCompositeKeyHash
    @JvmField val setModifier: SetBlock = ComposeNode.SetModifier
}

/** The node interface as ForecastCardRenderer touches it (its companion is only read). */
object ComposeUiNode

object Images {
    /**
     * materialize resolves composed modifiers against the composer's current locals, so it has to
     * run within the composition of the node that receives the result.
     */
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
    @JvmStatic fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

/**
 * ComposeSupport.set and NodeUpdates.update both pass through this one function, so they behave
 * identically.
 */
private fun <N, T> setNode(value: T, composer: Composer, block: Function2<N, T, Unit>) = Updater.set(value, composer, block)

/**
 * The key-hash functions of ComposerHelper, MessageFormatter and MiscUtils all reach this
 * function, so a key-hash update behaves the same whichever name is called.
 */
private fun keyHash(keyHash: Int, composer: Composer, value: Int, block: Function2<*, *, Unit>) =
    Updater.updateCompositeKeyHash(keyHash, composer, value, block as Function2<Any?, Int, Unit>)

object ComposeSupport {
    @JvmStatic fun <N, T> set(value: T, composer: Composer, block: Function2<N, T, Unit>) = setNode(value, composer, block)

    // A null modifier falls back to Modifier, thickness is read as dp, and the colour is unpacked
    // from its Long by color().
    @JvmStatic
    @Composable
    fun horizontalDivider(modifier: Modifier? = Modifier, thickness: Float = 1f, color: Long = 0L) =
        HorizontalDivider(modifier ?: Modifier, thickness.dp, color(color))
}

object NodeUpdates {
    @JvmStatic fun <N, T> update(value: T, composer: Composer, block: Function2<N, T, Unit>) = setNode(value, composer, block)
}

object SharedUtils {
    /**
     * This is structural equality through ==: two nulls are equal, and a null never equals a
     * non-null value.
     */
    @JvmStatic fun areEqual(first: Any?, second: Any?): Boolean = first == second

    /** The dead-stock panel's icon. */
    @JvmStatic fun emptyHolder(): ImageVector = Icons.Filled.Warning
}

object Checks {
    @JvmStatic fun areEqual(first: Any?, second: Any?): Boolean = first == second
}

object ComposerHelper {
    @JvmStatic fun updateCompositeKey(keyHash: Int, composer: Composer, value: Int, block: Function2<*, *, Unit>) = keyHash(keyHash, composer, value, block)
    @JvmStatic fun applyKeyHash(keyHash: Int, composer: Composer, value: Int, block: Function2<*, *, Unit>) = keyHash(keyHash, composer, value, block)
}

object MessageFormatter {
    @JvmStatic fun reconcile(keyHash: Int, composer: Composer, value: Int, block: Function2<*, *, Unit>) = keyHash(keyHash, composer, value, block)
    @JvmStatic fun format(prefix: String, value: String, suffix: String): String = prefix + value + suffix
    @JvmStatic fun join(prefix: String, value: String): String = prefix + value
}

object MiscUtils {
    @JvmStatic fun updateCompositeKeyHash(keyHash: Int, composer: Composer, value: Int, block: Function2<*, *, Unit>) = keyHash(keyHash, composer, value, block)
    @JvmStatic fun concat(prefix: String, value: String): String = prefix + value
    /**
     * The int is appended first, then the three strings in order. For example, a builder holding
     * "Итого: " given 3, " ", "шт" and "." ends as "Итого: 3 шт.".
     */
    @JvmStatic fun appendAll(builder: StringBuilder, value: Int, first: String, second: String, third: String) {
        builder.append(value).append(first).append(second).append(third)
    }
    /**
     * Returns the builder's whole text, including whatever it held before value and suffix were
     * appended.
     */
    @JvmStatic fun appendAndBuild(builder: StringBuilder, value: String, suffix: String): String = builder.append(value).append(suffix).toString()
}

// Row scopes: weight with fill
object RowScopeInstance {
    /**
     * The weight is always 1f, so weighted children of a row share the leftover width equally.
     * fill decides whether each child must fill its share or may be narrower.
     */
    @JvmStatic fun weight(modifier: Modifier, fill: Boolean): Modifier = with(UiRowScope) { modifier.weight(1f, fill) }
}

object RowScope {
    /**
     * instance is the object itself, so a call through instance and a direct call on RowScope are
     * the same call.
     */
    @JvmField val instance: RowScope = this
    fun weight(modifier: Modifier, fill: Boolean): Modifier = RowScopeInstance.weight(modifier, fill)
}

object RowScopeHelper {
    @JvmField val instance: RowScopeHelper = this
    fun weight(modifier: Modifier, fill: Boolean): Modifier = RowScopeInstance.weight(modifier, fill)
}

// Colours and sizes, packed
object Color2 {
    /**
     * Delegates to ThemeColors.withAlpha, with the alpha first and the packed colour second.
     */
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = ThemeColors.withAlpha(alpha, color)
    /**
     * Black, packed in the same way as the other colours here: Color.value, a ULong, read as a
     * Long.
     */
    @JvmField val defaultColor: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
}

object ColorFactory {
    /**
     * Builds a Compose Color from 32-bit ARGB and returns its packed value, which is not the ARGB
     * input. For example, 0xFF000000 comes back shifted 32 bits to the left, so the two forms must
     * not be mixed.
     */
    @JvmStatic fun fromArgb(argb: Long): Long = androidx.compose.ui.graphics.Color(argb).value.toLong()
}

object FlowsKt {
    /**
     * The sp value goes through spPacked to become the Long that the text adapters take as
     * fontSize.
     */
    @JvmStatic fun sp(value: Float): Long = spPacked(value)
}

object ThemeAccess {
    /**
     * Reads themeColorsLocal from the composer, so it must be called during composition, under
     * whatever provides that local.
     */
    @JvmStatic fun currentColors(composer: Composer): ColorScheme = composer.consume(themeColorsLocal)
}

/** Font weights under the names the cards declare them with. */
class FontWeight private constructor(@JvmField val weight: UiFontWeight) {
    companion object {
        @JvmField val Bold = FontWeight(UiFontWeight.Bold)
        @JvmField val Normal = FontWeight(UiFontWeight.Normal)
        /**
         * BOLD is the same instance as Bold.
         */
        @JvmField val BOLD = Bold
        @JvmField val REGULAR = FontWeight(UiFontWeight.SemiBold)
        @JvmField val MEDIUM = FontWeight(UiFontWeight.Medium)
        @JvmField val LIGHT = FontWeight(UiFontWeight.Light)
    }
}

class TextWeight private constructor(@JvmField val weight: UiFontWeight) {
    companion object {
        @JvmField val bold = TextWeight(UiFontWeight.Bold)
        @JvmField val semiBold = TextWeight(UiFontWeight.SemiBold)
        @JvmField val medium = TextWeight(UiFontWeight.Medium)
    }
}

object FontWeights {
    @JvmField val strong: UiFontWeight = UiFontWeight.SemiBold
}

/**
 * Either wrapper class is unwrapped; any other value is cast to a Compose FontWeight. A null
 * passes through as null, and any other type throws ClassCastException.
 */
internal fun fontWeight(weight: Any?): UiFontWeight? = when (weight) {
    is FontWeight -> weight.weight
    is TextWeight -> weight.weight
    else -> weight as UiFontWeight?
}

// Text: Material3 Text with packed values and the weights above
@Composable
private fun cardText(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: Any?, fontFamily: FontFamily?,
    letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean,
    maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?
) = TextKt.text(
    text, modifier, color, fontSize, fontStyle, fontWeight(fontWeight), fontFamily, letterSpacing, textDecoration, textAlign, lineHeight,
    overflow, softWrap, maxLines, minLines, onTextLayout, style
)

/**
 * TextComponents, TextWidgets and TextElements have the same parameters and defaults and all end
 * in cardText, so they render alike. Unlike IntegrationText.text, a null style is passed on as
 * null rather than replaced by bodyLarge.
 */
object TextComponents {
    @JvmStatic
    @JvmName("text")
    @Composable
    fun text(
        text: String, modifier: Modifier? = Modifier, color: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong(), fontSize: Long = 0L, fontStyle: FontStyle? = null, fontWeight: Any? = null,
        fontFamily: FontFamily? = null, letterSpacing: Long = 0L, textDecoration: TextDecoration? = null, textAlign: TextAlign? = null,
        lineHeight: Long = 0L, overflow: Int = 1, softWrap: Boolean = true, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1,
        onTextLayout: ((TextLayoutResult) -> Unit)? = null, style: TextStyle? = null
    ) = cardText(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style)
}

object TextWidgets {
    @JvmStatic
    @JvmName("Text")
    @Composable
    fun Text(
        text: String, modifier: Modifier? = Modifier, color: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong(), fontSize: Long = 0L, fontStyle: FontStyle? = null, fontWeight: Any? = null,
        fontFamily: FontFamily? = null, letterSpacing: Long = 0L, textDecoration: TextDecoration? = null, textAlign: TextAlign? = null,
        lineHeight: Long = 0L, overflow: Int = 1, softWrap: Boolean = true, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1,
        onTextLayout: ((TextLayoutResult) -> Unit)? = null, style: TextStyle? = null
    ) = cardText(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style)
}

/**
 * This is the same path as TextComponents.text, under the name TextElements.
 */
object TextElements {
    @JvmStatic
    @JvmName("text")
    @Composable
    fun text(
        text: String, modifier: Modifier? = Modifier, color: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong(), fontSize: Long = 0L, fontStyle: FontStyle? = null, fontWeight: Any? = null,
        fontFamily: FontFamily? = null, letterSpacing: Long = 0L, textDecoration: TextDecoration? = null, textAlign: TextAlign? = null,
        lineHeight: Long = 0L, overflow: Int = 1, softWrap: Boolean = true, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1,
        onTextLayout: ((TextLayoutResult) -> Unit)? = null, style: TextStyle? = null
    ) = cardText(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style)
}

// Icons, dividers and spacers
@Composable
private fun cardIcon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long) = Icon.show(imageVector, contentDescription, modifier, tint)

/**
 * The default tint reads LocalContentColor at the call site, so an icon takes the content colour
 * of the surface or button around it unless a tint is given.
 */
object IndicatorComponents {
    @JvmStatic
    @Composable
    fun indicator(imageVector: ImageVector, contentDescription: String?, modifier: Modifier? = Modifier, tint: Long = androidx.compose.material3.LocalContentColor.current.value.toLong()) =
        cardIcon(imageVector, contentDescription, modifier, tint)
}

/**
 * Identical to IndicatorComponents.indicator: both go through cardIcon to Icon.show.
 */
object IconViews {
    @JvmStatic
    @Composable
    fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier? = Modifier, tint: Long = androidx.compose.material3.LocalContentColor.current.value.toLong()) =
        cardIcon(imageVector, contentDescription, modifier, tint)
}

/**
 * Always draws a vertical divider, forced to 20 dp high on top of the given modifier; a null
 * modifier starts from Modifier.
 */
object Divider {
    @JvmStatic
    @Composable
    fun divider(modifier: Modifier? = Modifier, thickness: Any? = null) = VerticalDivider((modifier ?: Modifier).height(20.dp))
}

/**
 * A Spacer runs with a caller-supplied composer: the composable lambda is cast to (Composer, Int)
 * and called with 0 as the changed flags. Spacer, Spacers and DividerComponents all come here, so
 * DividerComponents.divider draws a spacer sized only by its modifier.
 */
private fun spacerWith(composer: Composer, modifier: Modifier) {
    val spacer: @Composable () -> Unit = { androidx.compose.foundation.layout.Spacer(modifier) }
    (spacer as Function2<Composer, Int, Unit>)(composer, 0)
}

object Spacer {
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = spacerWith(composer, modifier)
}

object Spacers {
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = spacerWith(composer, modifier)
}

object DividerComponents {
    @JvmStatic fun divider(composer: Composer, modifier: Modifier) = spacerWith(composer, modifier)
}

// Amounts and strings
object PriceFormat {
    /**
     * The prefix comes first, then the amount as Formats.formatAmount writes it.
     * PriceFormat.format and ProductUi.formatAmount return the same string for the same input.
     */
    @JvmStatic fun format(value: Double, prefix: String): String = prefix + Formats.formatAmount(value)
}

object ProductUi {
    @JvmStatic fun formatAmount(value: Double, prefix: String): String = prefix + Formats.formatAmount(value)
}

object TextBuilders {
    /**
     * For example, surround(3, "(", ")") returns "(3)".
     */
    @JvmStatic fun surround(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
    @JvmStatic fun appendAndFinish(builder: StringBuilder, value: Int, suffix: String): String = builder.append(value).append(suffix).toString()
}

object StringBuilderHelper {
    @JvmStatic fun appendLast(builder: StringBuilder, value: Int, suffix: String): String = builder.append(value).append(suffix).toString()
}

object StringChecks {
    @JvmStatic fun contains(text: String, part: String): Boolean = text.contains(part)
    /**
     * Returns true for null as well as for empty or whitespace-only text.
     */
    @JvmStatic fun isBlank(text: String?): Boolean = text.isNullOrBlank()
}

object StringKt {
    /**
     * Whitespace is trimmed first, so " 12 " parses to 12. "12 шт", an empty string and values
     * outside the Int range all give null.
     */
    @JvmStatic fun toIntOrNull(text: String): Int? = text.trim().toIntOrNull()
}

object ComposerConstants {
    /**
     * These are three names for Composer.Empty, which the composer returns when nothing is
     * remembered at the current slot; comparing a remembered value with it detects a first
     * composition.
     */
    @JvmField val Empty: Any = Composer.Empty
    @JvmField val empty: Any = Composer.Empty
    @JvmField val EMPTY: Any = Composer.Empty
}

// Surfaces and buttons (CategoryCardContent)
class ComposableSlot(@JvmField val content: @Composable UiRowScopeType.() -> Unit)

/**
 * Each side is read as dp, in the order start, top, end, bottom. For example, PaddingSpec(12f, 8f,
 * 12f, 8f) pads 12 dp at the sides and 8 dp above and below. Start and end follow the layout
 * direction.
 */
class PaddingSpec(start: Float, top: Float, end: Float, bottom: Float) : PaddingValues by PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

object ButtonSlots {
    /**
     * Each slot is built once as an object field and is shared by every card that uses it.
     */
    @JvmField val buttonContent = ComposableSlot { Text("В план закупки", fontSize = 12.sp, maxLines = 1) }
    @JvmField val outlinedButtonContent = ComposableSlot { Text("Скрыть", fontSize = 12.sp, maxLines = 1) }
    @JvmField val textButtonContent = ComposableSlot { Text("Сбросить ручные настройки", fontSize = 12.sp) }
}

/**
 * A ComposableSlot hands back its own content. Any other value is treated as a (Composer, Int)
 * body and run with the current composer and 0, ignoring the row scope; a value that is neither
 * throws ClassCastException when the slot is composed.
 */
internal fun slotContent(content: Any): @Composable UiRowScopeType.() -> Unit = when (content) {
    is ComposableSlot -> content.content
    else -> { { (content as Function2<Composer, Int, Any?>)(androidx.compose.runtime.currentComposer, 0) } }
}

// The category card (kind 0): its toggle, its label, the choice of a category for the item
/** A choice of category for an item: its id, name, category and how many lines it has. */
class CategoryStat(@JvmField val id: String, @JvmField val name: String, @JvmField val categoryId: Long, @JvmField val categoryName: String, @JvmField val itemCount: Int)

/** The card's toggle: opens this item's category list, or closes it. */
class CategorySelectHandler(private val expanded: Boolean, private val stat: CategoryStat, private val state: MutableState<Any?>) : Action {
    override fun invoke(): Any? {
        // One shared state holds the id of the single open item, so opening one item closes
        // whichever item was open. Tapping the open item, where expanded is true, sets null and
        // closes it.
        state.value = if (expanded) null else stat.id
        return Unit
    }
}

/** A category chosen for the item: hands both on and closes the list. */
class CategoryItemClickHandler(private val onChosen: SuspendFunction2, private val stat: CategoryStat, private val entity: CategoryEntity, private val state: MutableState<Any?>) : Action {
    override fun invoke(): Any? {
        // The choice is handed on before the list closes, so if onChosen throws, the state still
        // holds this item and the list stays open.
        onChosen(stat, entity)
        state.value = null
        return Unit
    }
}

/** The toggle's arrow (kind 8). */
class CategoryCardSlot(kind: Int, private val expanded: Boolean) : Function3<UiRowScopeType, Composer, Int, Unit> {
    /**
     * The arrow points up while the list is open and down while it is closed.
     */
    override fun invoke(scope: UiRowScopeType, composer: Composer, changed: Int) {
        val arrow: @Composable () -> Unit = {
            androidx.compose.material3.Icon(if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, contentDescription = "Категории")
        }
        (arrow as Function2<Composer, Int, Unit>)(composer, 0)
    }
}

/** One category in the list; the current one is bold. */
class CategoryItemSlot(private val entity: CategoryEntity, private val current: Boolean, kind: Int) : Function2<Composer, Int, Unit> {
    /**
     * The current category is drawn bold and every other category normal, at 13 sp with 10 dp by 6
     * dp padding.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val row: @Composable () -> Unit = {
            Text(entity.name, Modifier.padding(horizontal = 10.dp, vertical = 6.dp), fontSize = 13.sp,
                fontWeight = if (current) UiFontWeight.Bold else UiFontWeight.Normal)
        }
        (row as Function2<Composer, Int, Unit>)(composer, 0)
    }
}

/** The dead-stock chip's text (kind 1). */
class ChipLabelSlot(kind: Int, private val color: Long, private val label: String) : Function2<Composer, Int, Unit> {
    /**
     * The packed colour is unpacked by color() for the text. The label is 11 sp semi-bold with 8
     * dp by 4 dp padding.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val chip: @Composable () -> Unit = {
            Text(label, Modifier.padding(horizontal = 8.dp, vertical = 4.dp), color(color), fontSize = 11.sp, fontWeight = UiFontWeight.SemiBold)
        }
        (chip as Function2<Composer, Int, Unit>)(composer, 0)
    }
}

// The onboarding's slide title, animated (ForecastCardRenderer kind 1)
class Slide(@JvmField val title: String)

/** The slide title's transition (kind 18): a cross-fade. */
class StepCallback(kind: Int) : (AnimatedContentTransitionScope<*>) -> ContentTransform {
    /**
     * Both sides fade over 220 ms at the same time, so the old and new titles cross-fade with no
     * movement.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform = fadeIn(tween(220)) togetherWith fadeOut(tween(220))
}

object StepAnimations {
    /**
     * Built once, this body draws the target string as an 18 sp semi-bold title inside
     * AnimatedContent.
     */
    @JvmField
    val DefaultTransform: @Composable AnimatedContentScope.(String) -> Unit = { Text(it, fontSize = 18.sp, fontWeight = UiFontWeight.SemiBold) }
}

object Runtime {
    /**
     * A null modifier or alignment falls back to Modifier and TopStart. Without a contentKey the
     * string itself is the key, so the title animates whenever its text changes. The transition
     * spec is cast unchecked, so a spec for another state type fails only when AnimatedContent
     * calls it.
     */
    @JvmStatic
    @Composable
    fun animatedText(
        targetState: String, modifier: Modifier?, transitionSpec: Function1<*, *>, contentAlignment: UiAlignment?, label: String,
        contentKey: Function1<*, *>?, content: @Composable AnimatedContentScope.(String) -> Unit
    ) = AnimatedContent(
        targetState, modifier ?: Modifier, transitionSpec as AnimatedContentTransitionScope<String>.() -> ContentTransform,
        contentAlignment ?: UiAlignment.TopStart, label, contentKey as ((String) -> Any?)? ?: { it }, content
    )
}

/** The editor's icons (ComposableLambda 11 and the chevron of StockPanel's rows). */
object PlanIcons {
    @JvmStatic fun info(): ImageVector = Icons.Filled.Info
    @JvmStatic fun chevron(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
}

// The editor's label icons (ComposableLambda 13): the vector built once and kept
object IconCache {
    /**
     * Holds one vector for the whole process; it stays null until a caller assigns it.
     */
    @JvmField var inventory: ImageVector? = null
}

object PathDefaults {
    @JvmField val fillType: Int = 0
}

class SolidColorBrush(@JvmField val color: Long)

/** The path commands of a vector icon, collected as Compose path nodes. */
class PathCommands(kind: Int) {
    /**
     * Nodes are kept in call order, which is the drawing order. Relative commands are offsets from
     * the previous point; for example, moveTo(4f, 4f) followed by horizontalLineToRelative(16f)
     * draws a line to (20, 4).
     */
    @JvmField val nodes = ArrayList<androidx.compose.ui.graphics.vector.PathNode>()
    fun moveTo(x: Float, y: Float) { nodes.add(androidx.compose.ui.graphics.vector.PathNode.MoveTo(x, y)) }
    fun lineTo(x: Float, y: Float) { nodes.add(androidx.compose.ui.graphics.vector.PathNode.LineTo(x, y)) }
    fun lineToRelative(dx: Float, dy: Float) { nodes.add(androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(dx, dy)) }
    fun horizontalLineToRelative(dx: Float) { nodes.add(androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo(dx)) }
    fun verticalLineToRelative(dy: Float) { nodes.add(androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo(dy)) }
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {
        nodes.add(androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3))
    }
    /**
     * Adds the shared Close node, which returns the pen to the start of the current subpath.
     */
    fun close() { nodes.add(androidx.compose.ui.graphics.vector.PathNode.Close) }
}

/** A 24 dp material icon under construction (ImageVector.Builder). */
class VectorBuilder(name: String, autoMirror: Boolean) {
    /**
     * The icon is 24 dp square with a 24 by 24 viewport, so one path unit equals one dp at the
     * default size.
     */
    private val builder = ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f, autoMirror = autoMirror)

    fun build(): ImageVector = builder.build()

    companion object {
        @JvmStatic
        fun addPath(builder: VectorBuilder, nodes: List<androidx.compose.ui.graphics.vector.PathNode>, fill: SolidColorBrush) {
            // Adds the nodes as one path filled with the brush's unpacked colour; paths are drawn
            // in the order they are added.
            builder.builder.addPath(nodes, fill = androidx.compose.ui.graphics.SolidColor(color(fill.color)))
        }
    }
}

/** The result every label of ComposableLambda returns. */
object VoidResult

// FiscalItemAction's checks and strings
object CoreUtils {
    /**
     * Throws NullPointerException naming the parameter when value is null, as Kotlin's own
     * parameter checks do.
     */
    @JvmStatic fun checkParam(value: Any?, name: String) = kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name)
    /**
     * Works the same way for an expression's result: a null throws NullPointerException, with the
     * name in the message.
     */
    @JvmStatic fun checkValue(value: Any?, name: String) = kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, name)
}

object StringHelpers {
    /**
     * Kotlin's trim removes leading and trailing characters for which isWhitespace is true, and
     * returns a subsequence rather than necessarily a String.
     */
    @JvmStatic fun trim(text: CharSequence): CharSequence = text.trim()
}

object StringFormatter {
    @JvmStatic fun join(prefix: String, value: String, suffix: String): String = prefix + value + suffix
}

object UnitValue {
    /**
     * Kotlin's Unit object, under the name INSTANCE, for callers that return it.
     */
    @JvmField val INSTANCE: Unit = Unit
}
