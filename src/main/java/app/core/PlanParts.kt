@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "UNUSED_PARAMETER")

package app.core

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.filled.Create
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.example.rfmanalytics.data.entities.CategoryEntity

/*
 * Names the purchase-plan screen's recovered parts (AnalyticsUiUtils.5.plan/.6.plan, the cards,
 * CategoryPercentUpdate) call, as thin adapters over the real Compose API and the app's classes.
 */

// The editor's record is a plan line (ComposableContent 13 draws it); its settings are the item's override
typealias FiscalRecord = PurchaseOrderItem
typealias ItemStats = ProductOverride
typealias NumberFormatMode = StockStatus

val FiscalRecord.name: String get() = rawFiscalName
val ItemStats.count: Int? get() = stock
val ItemStats.amount: Double? get() = cost
val ItemStats.days: Int? get() = order
val ItemStats.format: StockStatus get() = status

fun FiscalSettingsStore.find(rawFiscalName: String): ProductOverride? = getEntry(rawFiscalName)

// The screen state's copy with named fields (PurchasePlanUiState is written in Java)
fun PurchasePlanUiState.copy(
    selectedTab: PurchasePlanTab = this.selectedTab,
    summary: ReorderForecast = this.summary,
    planningHorizonDays: Int = this.planningHorizonDays,
    categories: List<*> = this.categories,
    isPro: Boolean = this.isPro,
    isLoading: Boolean = this.isLoading,
    snackbarMessage: String? = this.snackbarMessage,
): PurchasePlanUiState =
    PurchasePlanUiState(selectedTab, summary, planningHorizonDays, businessType, categories, isPro, isLoading, snackbarMessage)

/** A plan line as the forecast card (ForecastCardRenderer, ListItemRow) reads it. */
class ProductForecast(@JvmField val item: PurchaseOrderItem) {
    @JvmField val name: String = item.rawFiscalName
    @JvmField val regularity = item.demandClass
    @JvmField val dailyRate: Double = item.dailySalesRate
    @JvmField val retailPrice: Double = item.unitPrice
    @JvmField val stock: Int? = item.currentStockQty
    @JvmField val forecastQty: Int = item.forecastDemandQty
    @JvmField val manualPrice: Boolean = item.isCustomCostPrice
    @JvmField val marginPercent: Int = item.categoryMarginPercent
    @JvmField val buyPrice: Double = item.unitWholesalePrice
    @JvmField val orderQty: Double = item.estimatedWholesaleCost
    @JvmField val manualOrder: Boolean = item.isManualOrderQty
    @JvmField val manualOrderQty: Int = item.recommendedOrderQty
    @JvmField val safetyStockAdded: Boolean = item.isSafetyStockAdded
    // A line with a manual stock, order or price is outlined
    val penultimateIndex: Int? get() = stock
    val overdue: Boolean get() = manualOrder
    val delayed: Boolean get() = manualPrice
}

/** A dead-stock item as its card (CategoryCardContent kind 1) reads it. */
class ProductItem(@JvmField val item: DeadStockItem) {
    @JvmField val name: String = item.rawFiscalName
    @JvmField val frozen: Boolean = item.isActualStockEntered
    @JvmField val stockValue: Double = item.frozenCapitalAmount
    @JvmField val manualPrice: Boolean = item.isCustomCostPrice
    @JvmField val margin: Int = item.categoryMarginPercent
    @JvmField val category: String? = item.categoryName
    @JvmField val daysWithoutMovement: Int = item.daysUnsold
    @JvmField val stock: Int = item.estimatedUnsoldQty
    @JvmField val purchasePrice: Double = item.unitWholesalePrice
    @JvmField val retailPrice: Double = item.unitPrice
    @JvmField val hint: String = item.recommendationText
}

// Composition locals the editor reads: the focus manager and the keyboard (its «Done» action)
typealias TextFieldStyles = FocusManager
typealias CallbackHolder = SoftwareKeyboardController?

object CompositionLocals {
    @JvmField val textFieldStyles = LocalFocusManager
    @JvmField val repositoryHolder = LocalSoftwareKeyboardController
    @JvmField val companion: Any = androidx.compose.ui.node.ComposeUiNode.Companion
}

object ComposerSentinels {
    @JvmField val empty: Any = Composer.Empty
}

/** The keyboard's «Done» in the editor's fields: clears the focus and hides the keyboard. */
class ContextRepositoryFactory(private val focusManager: FocusManager, private val keyboard: SoftwareKeyboardController?, kind: Int) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        focusManager.clearFocus()
        keyboard?.hide()
    }
}

val Mapper.defaultPolicy: SnapshotMutationPolicy<Any?> get() = structuralEqualityPolicy()

object StateFactory {
    @JvmStatic
    fun create(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState<Any?> = mutableStateOf(value, policy)

    @JvmStatic fun sp(value: Double): Long = spPacked(value.toFloat())
    @JvmStatic fun spInt(value: Int): Long = spPacked(value.toFloat())

    /** The forecast card's «tap to set the stock» icon. */
    @JvmStatic fun hintIcon(): androidx.compose.ui.graphics.vector.ImageVector = androidx.compose.material.icons.Icons.Filled.Create
}

// Groups and restart blocks as the explicit-composer Kotlin reads them
fun Composer.endReplaceableGroup(node: Boolean) = endReplaceableGroup()

var ScopeUpdateScope.block: (Composer, Int) -> Unit
    get() = throw UnsupportedOperationException()
    set(block) = updateScope(block)

fun ItemEditorLambda(record: FiscalRecord, entry: ItemStats?, onDismiss: () -> Unit, onSave: () -> Unit, content: Function4<*, *, *, *, Unit>, changed: Int): (Composer, Int) -> Unit =
    { composer, _ -> ItemEditor(record, entry, onDismiss, onSave, content, composer, changed or 1) }

fun ListItemRowLambda(item: ProductForecast, isSystemMetric: Int, onClick: () -> Unit, changed: Int): (Composer, Int) -> Unit =
    { composer, _ -> ListItemRow(item, isSystemMetric, onClick, composer, changed or 1) }

// The item editor as the screen calls it: the reset removes the override, the save writes the new one
@Composable
fun ItemEditor(record: FiscalRecord, item: ItemStats?, onDismiss: () -> Unit, onDelete: () -> Unit, onSave: (ItemStats) -> Unit) {
    val content: Function4<Any?, Any?, Any?, Any?, Unit> = { stock, cost, order, status ->
        onSave(ProductOverride(record.rawFiscalName, stock as Int?, cost as Double?, order as Int?, status as StockStatus))
    }
    ItemEditor(record, item, onDismiss, onDelete, content, currentComposer, 0)
}

// The theme's colours, packed, as the cards consume them (LocalThemeColors.key)
val themeColorsLocal = compositionLocalWithComputedDefaultOf { ColorScheme(LocalColorScheme.currentValue) }

class ColorScheme(scheme: androidx.compose.material3.ColorScheme) : ThemeColors(scheme)

object Card {
    /** A clickable card, called with the composer as the compiled code calls it (default bit 4: enabled). */
    @JvmStatic
    fun show(
        onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: Shape, color: Long, contentColor: Long, elevation: Float,
        border: androidx.compose.foundation.BorderStroke?, interactionSource: Any?, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int, default: Int
    ) {
        val card: @Composable () -> Unit = {
            Surfaces.clickableSurface(onClick, modifier, if (default and 4 != 0) true else enabled, shape, color, border = border) {
                content(currentComposer, 0)
            }
        }
        (card as Function2<Composer, Int, Unit>)(composer, 0)
    }

    @JvmStatic
    @Composable
    fun card(modifier: Modifier? = Modifier, shape: Shape = RoundedCornerShape(0.dp), color: Long = 0L, contentColor: Long = 0L, tonalElevation: Float = 0f,
             shadowElevation: Float = 0f, border: androidx.compose.foundation.BorderStroke? = null, content: Function2<Composer, Int, Any?>) =
        Surfaces.surface(modifier, shape, color, tonalElevation = tonalElevation, shadowElevation = shadowElevation, border = border) { content(currentComposer, 0) }

    @JvmStatic
    @Composable
    fun surface(modifier: Modifier? = Modifier, shape: Shape = RoundedCornerShape(0.dp), color: Long = 0L, contentColor: Long = 0L, tonalElevation: Float = 0f,
                shadowElevation: Float = 0f, border: androidx.compose.foundation.BorderStroke? = null, content: Function2<Composer, Int, Any?>) =
        Surfaces.surface(modifier, shape, color, tonalElevation = tonalElevation, shadowElevation = shadowElevation, border = border) { content(currentComposer, 0) }

    @JvmStatic
    @Composable
    fun render(modifier: Modifier? = Modifier, shape: Shape = RoundedCornerShape(0.dp), color: Long = 0L, contentColor: Long = 0L, tonalElevation: Float = 0f,
               shadowElevation: Float = 0f, border: androidx.compose.foundation.BorderStroke? = null, content: Function2<Composer, Int, Any?>) =
        Surfaces.surface(modifier, shape, color, tonalElevation = tonalElevation, shadowElevation = shadowElevation, border = border) { content(currentComposer, 0) }
}

object BorderStroke {
    @JvmStatic
    fun of(width: Float, color: Long): androidx.compose.foundation.BorderStroke = Updater.border(width, color)
}


/** A click handed to the recovered cards (CategoryCardContent's buttons, FiscalItemAction). */
interface Action : Function0<Any?>, FunctionType

fun Action(block: () -> Unit): Action = object : Action {
    override fun invoke(): Any? = block()
}

/** The screen state as the dead-stock panel (StockPanel kind 1) reads it. */
interface TargetSink : androidx.compose.runtime.State<Any?>

fun TargetSink(value: () -> Any?): TargetSink = object : TargetSink {
    override val value: Any? get() = value()
}
