@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.rfmanalytics.domain.analytics.PurchasePattern

/*
 * Names the main pager's receipts, review and cycles pages call (AnalyticsUiUtils.5: PurchasePatternCard,
 * InfoDialog; PurchasePatternCard.java, ReceiptContent.java; showConfidenceList), on the real Compose API,
 * and the pieces those pages name that no file held (the status cards of a pattern card, the history list).
 */

// Explicit-composer Kotlin (showConfidenceList): a Float compared as Float, a replace group closed
fun Composer.changedFloat(value: Float): Boolean = changed(value)

fun Composer.endReplaceGroup(node: Boolean) = endReplaceGroup()

// Forecast card colours (PurchasePatternCard), packed as the card content takes them
fun ColorMath.argbToColor(argb: Long): Long = Color(argb).value.toLong()

fun ShapeFactory.rounded(radius: Int) = ShapeFactory.rounded(radius.toFloat())

object ColorUtils {
    @JvmStatic
    fun toColor(argb: Long): Long = Color(argb).value.toLong()
}

// The review list (showConfidenceList): LazyColumn with its list body as the compiled code hands it over
object LazyLists {
    @JvmStatic
    fun LazyColumn(
        modifier: Modifier, state: Any?, contentPadding: PaddingValues, reverseLayout: Boolean, verticalArrangement: Arrangement.Vertical,
        horizontalAlignment: Any?, flingBehavior: Any?, userScrollEnabled: Boolean, content: (Any?) -> Unit, composer: Composer, changed: Int, default: Int
    ) {
        val list: @Composable () -> Unit = {
            LazyColumn(modifier, contentPadding = contentPadding, verticalArrangement = verticalArrangement, content = content as LazyListScope.() -> Unit)
        }
        (list as (Composer, Int) -> Unit)(composer, 0)
    }
}

fun RecomposeWithFour(uiState: MainUiState, onRangeChange: (Float, Float) -> Unit, onItemClick: (Any?) -> Unit, onReset: (() -> Unit)?, changed: Int, kind: Int): (Composer, Int) -> Unit =
    { composer, _ -> showConfidenceList(uiState, onRangeChange, onItemClick, onReset, composer, changed or 1) }

fun PurchasePatternCardLambda(pattern: PurchasePattern, today: Long, onClick: () -> Unit, modifier: Modifier, changed: Int): (Composer, Int) -> Unit =
    { composer, _ -> PurchasePatternCard(pattern, today, onClick, modifier, composer, changed or 1) }

fun InfoDialogLambda(title: String, entries: List<String>, onDismiss: () -> Unit, changed: Int, kind: Int): (Composer, Int) -> Unit =
    { composer, _ -> InfoDialog(title, entries, onDismiss, composer, changed or 1) }

// Texts and layout nodes of ReceiptContent: Text and Updater take value classes, so Java reaches them here
object IntegrationText {
    @JvmStatic
    @JvmName("text")
    @Composable
    fun text(
        text: String, modifier: Modifier? = Modifier, color: Long = Color.Unspecified.value.toLong(), fontSize: Long = 0L,
        fontStyle: FontStyle? = null, fontWeight: FontWeight? = null, fontFamily: FontFamily? = null, letterSpacing: Long = 0L,
        textDecoration: TextDecoration? = null, textAlign: TextAlign? = null, lineHeight: Long = 0L, overflow: Int = 1,
        softWrap: Boolean = true, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, onTextLayout: ((TextLayoutResult) -> Unit)? = null,
        style: TextStyle? = null
    ) = TextKt.text(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight,
        overflow, softWrap, maxLines, minLines, onTextLayout, style ?: MaterialTheme.typography.bodyLarge
    )
}

object ColorSchemeHelper {
    @JvmStatic
    fun textSize(value: Int): Long = spPacked(value.toFloat())
}

object ComposeNodeUpdater {
    @JvmStatic
    fun update(value: Any?, composer: Composer, block: Function2<Any?, Any?, Unit>) = Updater.set(value, composer, block)
}

object ComposeNodeKeys {
    @JvmField val SET_MEASURE_POLICY: Function2<Any?, Any?, Unit> = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy as Function2<Any?, Any?, Unit>
    @JvmField val SET_DENSITY: Function2<Any?, Any?, Unit> = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals as Function2<Any?, Any?, Unit>
    @JvmField val SET_MODIFIER: Function2<Any?, Any?, Unit> = androidx.compose.ui.node.ComposeUiNode.SetModifier as Function2<Any?, Any?, Unit>
}

/** The history list of ReceiptContent's last kind: one line per purchase record. */
class ItemsLambda(private val kind: Int, private val lines: List<*>) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(lines) { Text(it.toString(), fontSize = 13.sp) }
    }
}

// Status cards of a pattern card (PurchasePatternCard.java): the broken cycle, the delay and the risk
object Placeholders {
    @JvmField
    val EmptyContent: (Composer, Int) -> Unit = { _, _ -> }
}

class CycleBrokenContent(private val overdueDays: Long, private val pattern: PurchasePattern, private val dark: Boolean) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        StatusLines(
            "Цикл прерван: покупок нет ${pattern.daysSinceLastPurchase} дн.",
            if (overdueDays > 0) "Ожидаемая дата прошла ${overdueDays} дн. назад" else null
        )
    }

    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, 0)
}

/** Mode 0: a delayed downgrade (R1 → R2); mode 1: the overdue risk. The flag marks the store view (no customer). */
class DelayedContent(private val storeView: Boolean, private val overdueDays: Long, private val dark: Boolean, private val mode: Int) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        if (mode == 0) {
            StatusLines("Покупка задерживается: класс понижен до R2", if (overdueDays > 0) "Задержка ${overdueDays} дн." else null)
        } else {
            StatusLines(
                "Риск потери: задержка ${overdueDays} дн.",
                if (storeView) "Проверьте остаток товара" else "Напомните покупателю о товаре"
            )
        }
    }

    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, 0)
}

@Composable
private fun StatusLines(title: String, detail: String?) {
    Column(Modifier.padding(horizontal = 10.dp, vertical = 6.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(title, fontSize = 12.sp, fontWeight = FontWeight.Medium)
        if (detail != null) Text(detail, fontSize = 11.sp)
    }
}
