@file:Suppress("UNCHECKED_CAST")

package app.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/*
 * Card and restart-block names the recovered explicit-composer code calls (AnalyticsUiUtils.5 PurchasePatternCard,
 * PurchasePatternCard.java), on Surfaces. The purchase-plan screen (issue 11) calls the same names with the same
 * forms: at a merge one copy of these declarations stays.
 */
object Card {
    /** A clickable card, called with the composer as the compiled code calls it (default bit 4: enabled). */
    @JvmStatic
    fun show(
        onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: Shape, color: Long, contentColor: Long, elevation: Float,
        border: BorderStroke?, interactionSource: Any?, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int, default: Int
    ) {
        val card: @Composable () -> Unit = {
            Surfaces.clickableSurface(onClick, modifier, if (default and 4 != 0) true else enabled, shape, color, border = border) {
                content(currentComposer, 0)
            }
        }
        (card as Function2<Composer, Int, Unit>)(composer, 0)
    }

    /** A card without a click (Surface), called with the composer as the compiled code calls it. */
    @JvmStatic
    fun card(
        modifier: Modifier?, shape: Shape, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        border: BorderStroke?, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int, default: Int
    ) {
        val card: @Composable () -> Unit = {
            Surfaces.surface(modifier, shape, color, tonalElevation = tonalElevation, shadowElevation = shadowElevation, border = border) {
                content(currentComposer, 0)
            }
        }
        (card as Function2<Composer, Int, Unit>)(composer, 0)
    }
}

var ScopeUpdateScope.block: (Composer, Int) -> Unit
    get() = throw UnsupportedOperationException()
    set(block) = updateScope(block)
