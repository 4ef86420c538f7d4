/*
 * Supplies the Compose pieces the relations screen calls: colour-scheme text colours, card colours
 * and elevation, the card's content, rounding, borders and a Surface call. Visibility checks are
 * suppressed so the code can read material3's internal LocalColorScheme. StaticCard and
 * RecomposeWithThree bridge to callers that pass the Composer explicitly: one runs Surface with
 * the given composer, the other returns a function that redraws showAssociationCard.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.domain.analytics.CategoryLiftAssociation

/*
 * Names the relations screen (RelationsScreen, AnalyticsUiUtils.2/.kt: showAssociationCard) calls,
 * on the real Compose API.
 */

// Заголовок и подзаголовок экрана
val ColorScheme.titleText: Color get() = onBackground
/**
 * Subtitles use onSurfaceVariant, which is quieter than the title's onBackground.
 */
val ColorScheme.secondaryText: Color get() = onSurfaceVariant

// Карточка экрана: CardDefaults.cardColors / cardElevation (mask: defaults of the other elevations)
@Composable
fun buttonColors(containerColor: Color, contentColor: Color): CardColors =
    CardDefaults.cardColors(containerColor = containerColor, contentColor = contentColor)

/**
 * Only defaultElevation reaches CardDefaults, converted to dp; the mask does not change the
 * result.
 */
@Composable
fun defaultSpacing(mask: Int, defaultElevation: Float): CardElevation =
    CardDefaults.cardElevation(defaultElevation = defaultElevation.dp)

// Содержимое карточки: «Товары, покупаемые вместе» (CategoryLiftContent, вариант 0)
@Composable
fun ColumnScope.ScreenContent(uiState: MainUiState) {
    // Draws CategoryLiftContent variant 0 in this ColumnScope with the current composer.
    CategoryLiftContent(uiState, 0).invoke(this, currentComposer, 0)
}

// Карточка связи (showAssociationCard): тема, форма, рамка, поверхность, содержимое и перезапуск
val ThemeColors.Companion.LocalThemeColors: ProvidableCompositionLocal<ColorScheme> get() = LocalColorScheme

/**
 * Relative luminance from 0 for black to 1 for white, for choosing a readable colour on a
 * background.
 */
object ColorMath {
    @JvmStatic
    fun luminance(color: Color): Float = color.luminance()
}

/**
 * Each overload gives the same shape: every corner rounded by the radius in dp, so 12 and 12f both
 * give 12.dp.
 */
object ShapeFactory {
    @JvmStatic
    fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)

    @JvmStatic
    fun rounded(radius: Int): Shape = RoundedCornerShape(radius.dp)

    @JvmStatic
    fun of(radius: Float): Shape = RoundedCornerShape(radius.dp)
}

/**
 * The width is read as dp.
 */
object Borders {
    @JvmStatic
    fun stroke(width: Float, color: Color): BorderStroke = BorderStroke(width.dp, color)
}

/** Surface without a click, called with the composer as the compiled code calls it. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun Surfaces.StaticCard(
    modifier: Modifier, shape: Shape, color: Color, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
    border: BorderStroke?, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int, default: Int
) {
    // Surface takes its content colour from contentColorFor the container colour; the Long
    // contentColor argument is not used.
    val card: @Composable () -> Unit = {
        Surface(modifier, shape, color, contentColorFor(color), tonalElevation.dp, shadowElevation.dp, border) {
            // The content is invoked with the surface's composer.
            content(currentComposer, 0)
        }
    }
    (card as Function2<Composer, Int, Unit>)(composer, 0)
}

/**
 * RiskCardContent is reachable under the association card's name.
 */
typealias AssociationContentLambda = RiskCardContent

/**
 * The returned function ignores its Int and passes changed with bit 1 set to showAssociationCard;
 * kind is not read.
 */
fun RecomposeWithThree(association: CategoryLiftAssociation, type: BusinessType?, modifier: Modifier?, changed: Int, kind: Int): (Composer, Int) -> Unit =
    { composer, _ -> showAssociationCard(association, type, modifier, composer, changed or 1) }
