package app.core

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.PointOfSale
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.TrendingDown
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/*
 * Parts the dashboard (ReportDashboard) names that no file held: the metric card around
 * MetricCardContent, the PRO badge around ComposableContent case 11, and the tile icons.
 */

// Карточка показателя: заголовок с пояснением и анимированное значение
@Composable
fun InfoCard(title: String, value: String, valueSmall: Boolean, modifier: Modifier, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = modifier, shape = RoundedCornerShape(16.dp)) {
        MetricCardContent(PaddingValues(14.dp), value, false, title, spPacked(if (valueSmall) 12f else 13f), true)
            .invoke(currentComposer, 0)
    }
}

// Значок PRO
@Composable
fun AppBadge(onClick: () -> Unit) {
    val color = rememberUpdatedState(MaterialTheme.colorScheme.primary)
    Surface(onClick = onClick, shape = RoundedCornerShape(8.dp), color = MaterialTheme.colorScheme.primaryContainer) {
        ComposableContent(11, color).invoke(currentComposer, 0)
    }
}

object MetricCardParts {
    @JvmField
    val valueTransition: AnimatedContentTransitionScope<String>.() -> ContentTransform =
        { fadeIn(tween(220)) togetherWith fadeOut(tween(220)) }

    @JvmStatic
    @Composable
    fun value(text: String, isPrimary: Boolean) {
        Text(
            text,
            color = if (isPrimary) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
    }
}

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
