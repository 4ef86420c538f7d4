/*
 * Composables and helpers the dashboard calls, mostly thin wrappers that pass their arguments on
 * to Material 3 components or to contents defined elsewhere. InfoCard and AppBadge wrap
 * MetricCardContent and ComposableContent case 11 in a Card or Surface. The icon objects,
 * LocalThemeColors and the ColorScheme extensions hand Java callers fixed icons and theme colours.
 * ContentLambda, ButtonLambda, RecomposeWithFour and DialogSlots feed the segment customers
 * dialog: its title, its customer list, its close button, and the restart lambda that calls
 * showOptionsDialog again.
 */
package app.core

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.PointOfSale
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.TrendingDown
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/*
 * Parts the dashboard (ReportDashboard) names that no file held: the metric card around
 * MetricCardContent, the PRO badge around ComposableContent case 11, the tile icons, the tile
 * body (TitledButtonContent), the card colours and the segment customers dialog's slots.
 */

// Карточка показателя: заголовок с пояснением и анимированное значение
@Composable
fun InfoCard(title: String, value: String, valueSmall: Boolean, modifier: Modifier, onClick: () -> Unit) {
    // Clicking anywhere on the 16 dp rounded card runs onClick; the card's content is the metric
    // block invoked with a Composer of its own.
    Card(onClick = onClick, modifier = modifier, shape = RoundedCornerShape(16.dp)) {
        // The font size goes in packed through spPacked: 12 sp when valueSmall is true, otherwise
        // 13 sp. With valueSmall false, for example, the call receives spPacked(13f).
        MetricCardContent(PaddingValues(14.dp), value, false, title, spPacked(if (valueSmall) 12f else 13f), true)
            .invoke(currentComposer, 0)
    }
}

// Значок PRO
@Composable
fun AppBadge(onClick: () -> Unit) {
    // The colour reaches ComposableContent as a State, so the badge's content reads the primary
    // colour of the current theme each time it draws.
    val color = rememberUpdatedState(MaterialTheme.colorScheme.primary)
    // The badge's fill is primaryContainer, while the colour handed to the content is primary.
    Surface(onClick = onClick, shape = RoundedCornerShape(8.dp), color = MaterialTheme.colorScheme.primaryContainer) {
        ComposableContent(11, color).invoke(currentComposer, 0)
    }
}

object MetricCardParts {
    /**
     * Fade-in and fade-out both last 220 ms and run together, so the old value cross-fades into
     * the new one.
     */
    @JvmField
    val valueTransition: AnimatedContentTransitionScope<String>.() -> ContentTransform =
        { fadeIn(tween(220)) togetherWith fadeOut(tween(220)) }

    @JvmStatic
    @Composable
    fun value(text: String, isPrimary: Boolean) {
        // maxLines = 1 keeps a long value on a single line. The value is drawn in the primary
        // colour only when isPrimary is true, otherwise in onSurface.
        Text(
            text,
            color = if (isPrimary) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
    }
}

/**
 * Each icon object holds one static getter that returns a fixed Material icon.
 */
object RiskIcons {
    @JvmStatic
    fun revenueAtRisk(): ImageVector = Icons.Filled.TrendingDown
}

object PurchasePlanIcons {
    @JvmStatic
    fun purchasePlan(): ImageVector = Icons.Filled.ShoppingCart
}

object BrandingIcons {
    @JvmStatic
    fun reportBranding(): ImageVector = Icons.Filled.Palette
}

object IntegrationIcons {
    @JvmStatic
    fun integrations(): ImageVector = Icons.Filled.PointOfSale
}

// Цвета карточек приложения: схема Material темы (AppTheme)
object LocalThemeColors {
    /**
     * key and local are both the same themeColorsLocal value.
     */
    @JvmField val key = themeColorsLocal
    @JvmField val local = themeColorsLocal

    /**
     * current reads MaterialTheme.colorScheme. It is read-only composable, so calling it adds no
     * group to the composition.
     */
    val current: ColorScheme
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme

    // The secondary text colour, packed, for the recovered Java contents (ScreenComposables2)
    @JvmStatic @Composable
    fun textSecondary(): Long = MaterialTheme.colorScheme.onSurfaceVariant.value.toLong()

    /**
     * Color.value is the colour's packed 64-bit ULong. toLong keeps those bits unchanged, so Java
     * callers get the same packed colour as a Long.
     */
    @JvmStatic @Composable
    fun textPrimary(): Long = MaterialTheme.colorScheme.onSurface.value.toLong()
}

/**
 * These aliases map the card surface to surfaceVariant and the highlight to primary.
 */
val ColorScheme.cardSurface: Color get() = surfaceVariant
val ColorScheme.highlight: Color get() = primary

// Плитка: иконка, заголовок, подпись; замок у закрытой PRO-функции
@Composable
fun TitledButtonContent(color: Color, icon: ImageVector?, title: String, subtitle: String?, enabled: Boolean) {
    // The row is padded 14 dp on all sides.
    Row(Modifier.fillMaxWidth().padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) Icon(icon, contentDescription = null, tint = color, modifier = Modifier.size(24.dp))
        // The 12 dp spacer is added even when icon is null, so the title stays indented by the
        // same amount.
        Spacer(Modifier.width(12.dp))
        // weight(1f) lets the title column take the remaining width, which pushes the lock icon to
        // the row's end.
        Column(Modifier.weight(1f)) {
            Text(title, fontWeight = FontWeight.SemiBold, fontSize = 15.sp)
            if (subtitle != null) Text(subtitle, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // The lock is drawn only when enabled is true. "PRO" is its content description.
        if (enabled) Icon(Icons.Filled.Lock, contentDescription = "PRO", tint = MaterialTheme.colorScheme.primary, modifier = Modifier.size(18.dp))
    }
}

// Составные лямбды для кода с явным composer
object ComposableLambdas {
    /**
     * All three helpers make the same tracked composableLambda for the given key and block; their
     * names are the only difference.
     */
    @JvmStatic
    fun composableLambda(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambda(composer, key, true, block)

    @JvmStatic
    fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambda(composer, key, true, block)

    @JvmStatic
    fun remember(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambda(composer, key, true, block)

    // Значок подсказки в карточке товара (ComposableLambda 11)
    @JvmStatic
    fun getIcon(): ImageVector = PlanIcons.info()
}

// Признак пропуска группы, как его читает код с явным composer
fun Composer.getSkipping(): Boolean = skipping

// Блок перезапуска группы (ScopeUpdateScope.updateScope)
var ScopeUpdateScope.updateBlock: (Composer, Int) -> Unit
    get() = throw UnsupportedOperationException()
    set(block) = updateScope(block)

// Диалог клиентов сегмента (showOptionsDialog): кнопка «Закрыть»
fun ButtonLambda(onDismiss: () -> Unit, kind: Int): @Composable () -> Unit = {
    TextButton(onClick = onDismiss) { Text("Закрыть") }
}

// 6: заголовок с числом клиентов; 7: список клиентов (нажатие выбирает клиента) или текст пустого сегмента
@Suppress("UNCHECKED_CAST")
fun ContentLambda(first: Any?, kind: Int, second: Any?): @Composable () -> Unit = if (kind == 6) {
    { Text("Сегмент «$first» (${(second as List<*>).size})", fontSize = 17.sp) }
} else {
    {
        // An empty list shows the explanatory text instead of the list.
        if ((first as List<*>).isEmpty()) Text("В выбранном сегменте пока нет клиентов по текущим фильтрам.", fontSize = 13.sp)
        else LazyColumn(Modifier.heightIn(max = 420.dp)) {
            // The list is capped at 420 dp high inside the dialog. Each row's click passes the row
            // to second, cast to a callback. When second is null, the click does nothing.
            items(first as List<Any?>) { row ->
                Card(Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable { (second as ((Any?) -> Unit)?)?.invoke(row) }) {
                    // ComposableContent case 10 draws one customer row.
                    ComposableContent(10, row).invoke(currentComposer, 0)
                }
            }
        }
    }
}

/**
 * The returned lambda ignores its own flags and calls showOptionsDialog with bit 0 of changed set,
 * as a restart call does.
 */
fun RecomposeWithFour(title: String?, options: ArrayList<*>?, onSelect: ((Any?) -> Unit)?, onDismiss: () -> Unit, changed: Int, kind: Int): (Composer, Int) -> Unit =
    { composer, _ -> showOptionsDialog(title, options, onSelect, onDismiss, composer, changed or 1) }

object DialogSlots {
    /**
     * Each nullable slot is handed to AlertDialog as it is, so a null slot leaves that part of the
     * dialog out.
     */
    @JvmStatic
    @Composable
    fun alertDialog(
        onDismiss: () -> Unit,
        confirmButton: @Composable () -> Unit,
        dismissButton: (@Composable () -> Unit)?,
        icon: (@Composable () -> Unit)?,
        title: (@Composable () -> Unit)?,
        text: (@Composable () -> Unit)?
    ) = AlertDialog(onDismissRequest = onDismiss, confirmButton = confirmButton, dismissButton = dismissButton, icon = icon, title = title, text = text)
}
