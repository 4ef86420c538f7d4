/*
 * Builds the main analytics report screen in Jetpack Compose, together with its item card, a
 * titled button, number formatters and an options dialog. ReportDashboard keeps three pieces of
 * remembered UI state: whether the store-profile menu is open, the selected metric id and the
 * selected segment. Clicks only set that state, and after the main column it opens MetricHelp or
 * showOptionsDialog while the matching value is non-null. The dismiss and select callbacks of
 * those dialogs reset the state to null. showOptionsDialog is written directly against the
 * Composer, so a caller passes currentComposer and a change mask, and the function must open and
 * close its restart group in pairs.
 */
@file:JvmName("AnalyticsUiUtils")
@file:JvmMultifileClass

package app.core

import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Brightness2
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Storefront
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.rfmanalytics.data.entities.BusinessType
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

    // Кэшированные векторные иконки
    var profileIconCache: ImageVector? = null
    var auxIconCache: ImageVector? = null

    // Главный экран отчёта
    @Composable
    fun ReportDashboard(
        uiState: MainUiState,
        onShareReportClick: () -> Unit,
        onShowOnboardingClick: () -> Unit,
        onToggleDarkThemeClick: () -> Unit,
        onCategoryClick: (BusinessType) -> Unit,
        onOpenCyclesClick: () -> Unit,
        onOpenPatternsClick: () -> Unit,
        onOpenImportClick: () -> Unit,
        onOpenRelationsClick: () -> Unit,
        onOpenPaywallClick: () -> Unit,
        onOpenSettingsClick: () -> Unit,
        onSelectTab: (String) -> Unit
    ) {
        // The scroll position is remembered, so the report keeps its place when the state changes
        // and the screen recomposes.
        val scrollState = rememberScrollState()
        // Set to true by the store-profile button, and back to false either on dismiss or after a
        // profile is picked from the menu.
        var showBusinessProfileMenu by remember { mutableStateOf(false) }
        // A non-null value opens MetricHelp below. The possible ids are "customers", "revenue",
        // "receipts", "regular_share", "categorization" and "segments", and the dialog's dismiss
        // callback sets it back to null.
        var selectedMetricId by remember { mutableStateOf<String?>(null) }
        // Set either by the matrix chart callback or by tapping a segment title. A non-null value
        // opens the drill-down dialog listing that segment's customers.
        var selectedSegment by remember { mutableStateOf<String?>(null) }

        // padding comes after verticalScroll, so the 16dp inset belongs to the scrolling content
        // and scrolls with it, instead of staying fixed around the viewport.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(scrollState).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the title column all width left over after the icon row, so a
                // long title is cut with an ellipsis rather than pushing the icons off screen.
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        "RFM Analytics",
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        "Период: ${uiState.analysisPeriodText}",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.sp,
                        lineHeight = 16.sp
                    )
                }
                Spacer(Modifier.width(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Значок PRO только при активной подписке
                    if (uiState.isPro) {
                        AppBadge(onClick = onOpenCyclesClick)
                    }

                    // Each time isDarkTheme flips, the icon turns toward 180 degrees (dark) or 0
                    // degrees (light) over 400 ms. A flip during the animation retargets from the
                    // current angle.
                    val rotation by animateFloatAsState(
                        targetValue = if (uiState.isDarkTheme) 180f else 0f,
                        animationSpec = tween(durationMillis = 400, easing = EaseOut),
                        label = "themeIconRotation"
                    )

                    IconButton(onClick = onToggleDarkThemeClick) {
                        Icon(
                            imageVector = Icons.Filled.Brightness2,
                            contentDescription = "Toggle Theme",
                            modifier = Modifier.rotate(rotation),
                            tint = MaterialTheme.colorScheme.onSurface
                        )
                    }
                    // This gear icon calls onShowOnboardingClick. onOpenSettingsClick is reached
                    // only through the gear inside the segment card.
                    IconButton(onClick = onShowOnboardingClick) {
                        Icon(
                            imageVector = Icons.Filled.Settings,
                            contentDescription = "Settings",
                            tint = MaterialTheme.colorScheme.onSurface
                        )
                    }
                }
            }

            // Выбор профиля магазина
            Box(Modifier.fillMaxWidth()) {
                // TitledButton uses enabled only for the border colour and never disables its
                // Surface, so the menu still opens with enabled = false. As an example, a type
                // titled "X" with defaultCycleDays 30 shows "X (~30 дн.)".
                TitledButton(
                    icon = Icons.Filled.Storefront,
                    color = MaterialTheme.colorScheme.primary,
                    title = "${uiState.selectedBusinessType.title} (~${uiState.selectedBusinessType.defaultCycleDays} дн.)",
                    subtitle = "Профиль магазина",
                    enabled = false,
                    onClick = { showBusinessProfileMenu = true }
                )

                // The menu is anchored to the surrounding Box and is 85% of the available width
                // wide.
                DropdownMenu(
                    expanded = showBusinessProfileMenu,
                    onDismissRequest = { showBusinessProfileMenu = false },
                    modifier = Modifier.fillMaxWidth(0.85f)
                ) {
                    // There is one item per BusinessType constant, in declaration order. A choice
                    // first reports the type through onCategoryClick and then closes the menu.
                    BusinessType.values().forEach { type ->
                        DropdownMenuItem(
                            text = { Text(type.title) },
                            onClick = {
                                onCategoryClick(type)
                                showBusinessProfileMenu = false
                            }
                        )
                    }
                }
            }

            Button(
                onClick = onShareReportClick,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                shape = RoundedCornerShape(12.dp)
            ) {
                Icon(Icons.Filled.Share, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(8.dp))
                Text("Поделиться отчётом", fontWeight = FontWeight.Bold)
            }

            // PRO-функции: без подписки ведут на один и тот же обработчик
            TitledButton(
                icon = RiskIcons.revenueAtRisk(),
                color = MaterialTheme.colorScheme.error,
                title = "Выручка под риском",
                subtitle = "Потенциальная выручка под риском оттока",
                enabled = !uiState.isPro,
                onClick = if (uiState.isPro) onOpenPatternsClick else onOpenCyclesClick
            )
            // enabled is !isPro, so the highlighted border marks these entries for
            // non-subscribers. With PRO, the four buttons call onOpenPatternsClick,
            // onOpenImportClick, onOpenRelationsClick and onOpenPaywallClick, in that order from
            // the top.
            TitledButton(
                icon = PurchasePlanIcons.purchasePlan(),
                color = MaterialTheme.colorScheme.primary,
                title = "План закупки и сток",
                subtitle = "Автозаказ по стабильности спроса и неликвид",
                enabled = !uiState.isPro,
                onClick = if (uiState.isPro) onOpenImportClick else onOpenCyclesClick
            )
            TitledButton(
                icon = BrandingIcons.reportBranding(),
                color = MaterialTheme.colorScheme.primary,
                title = "Брендинг отчётов",
                subtitle = "Логотип, печать и реквизиты отчётов",
                enabled = !uiState.isPro,
                onClick = if (uiState.isPro) onOpenRelationsClick else onOpenCyclesClick
            )
            TitledButton(
                icon = IntegrationIcons.integrations(),
                color = MaterialTheme.colorScheme.primary,
                title = "Интеграции и кассы",
                subtitle = "Сбер (Эвотор), Т-Банк / Альфа (aQsi), ОФД, 1С",
                enabled = !uiState.isPro,
                onClick = if (uiState.isPro) onOpenPaywallClick else onOpenCyclesClick
            )

            // KPI ROW
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The KPI cards only record which metric was tapped, and the help dialog after the
                // column reads that id.
                InfoCard(
                    title = "Клиенты (карты)",
                    value = uiState.totalCustomersText,
                    valueSmall = true,
                    modifier = Modifier.weight(1f),
                    onClick = { selectedMetricId = "customers" }
                )
                InfoCard(
                    title = "Общая выручка",
                    value = uiState.totalRevenueText,
                    valueSmall = true,
                    modifier = Modifier.weight(1f),
                    onClick = { selectedMetricId = "revenue" }
                )
            }

            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // With a locale that groups by commas, 1234567 becomes "1 234 567 шт.". Locales
                // that group with other characters keep their own separator.
                InfoCard(
                    title = "Всего чеков",
                    value = "${formatCount(uiState.totalReceiptsCount)} шт.",
                    valueSmall = true,
                    modifier = Modifier.weight(1f),
                    onClick = { selectedMetricId = "receipts" }
                )
                // %.1f rounds to one decimal using the default locale's decimal mark. For example,
                // 42.36 shows as "42.4%" or "42,4%".
                InfoCard(
                    title = "Доля циклов R1/R2",
                    value = String.format(Locale.getDefault(), "%.1f%%", uiState.regularRevenueSharePercent.toDouble()),
                    valueSmall = true,
                    modifier = Modifier.weight(1f),
                    onClick = { selectedMetricId = "regular_share" }
                )
            }

            InfoCard(
                title = "Размечено позиций",
                value = String.format(Locale.getDefault(), "%.1f%%", uiState.avgCategorizationAccuracyPercent.toDouble()),
                valueSmall = true,
                modifier = Modifier.fillMaxWidth(),
                onClick = { selectedMetricId = "categorization" }
            )

            // Карточка сегментов
            Card(
                shape = RoundedCornerShape(18.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant,
                    contentColor = MaterialTheme.colorScheme.onSurfaceVariant
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        IconButton(onClick = { selectedMetricId = "segments" }) {
                            Icon(Icons.Filled.Info, contentDescription = null)
                        }
                        IconButton(onClick = onOpenSettingsClick) {
                            Icon(Icons.Filled.Settings, contentDescription = null)
                        }
                    }
                    // The chart's callback receives a segment name and stores it, which opens the
                    // same drill-down as tapping a title below.
                    MatrixChart(uiState.matrixCounts as List<Int>) { selectedSegment = it }
                    // distinct() lists each segment once, in the order it first appears in
                    // segments.
                    uiState.segments.map { (it as CategoryRow).title }.distinct().forEach { segment ->
                        Text(
                            segment,
                            modifier = Modifier.fillMaxWidth().clickable { selectedSegment = segment },
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
        }

        // The delegated state is copied to a local val so the null check smart-casts it for the
        // MetricHelp call.
        val metricId = selectedMetricId
        if (metricId != null) {
            MetricHelp(metricId, uiState) { selectedMetricId = null }
        }

        val showDrillDown = selectedSegment
        if (showDrillDown != null) {
            // Keeps only the customers whose segment equals the chosen title. Every element of
            // allRfmCustomers is cast to CustomerRow.
            val customerPurchases = uiState.allRfmCustomers.filter { (it as CustomerRow).segment == showDrillDown }
            // Called with changed = 0, so showOptionsDialog compares all four arguments itself
            // instead of trusting the caller.
            showOptionsDialog(
                showDrillDown,
                ArrayList(customerPurchases),
                { tab ->
                    onSelectTab((tab as CustomerRow).sortKey)
                    selectedSegment = null
                },
                { selectedSegment = null },
                currentComposer,
                0
            )
        }
    }

    // Карточка позиции
    @Composable
    fun ReportItemCard(
        item: DeadStockItem,
        onCardClick: () -> Unit,
        onLongClick: () -> Unit,
        onMenuClick: () -> Unit
    ) {
        // A background luminance below 0.5 counts as dark. For example, black at 0.0 gives white
        // text, and white at 1.0 gives black text.
        val isDarkTheme = MaterialTheme.colorScheme.background.luminance() < 0.5f

        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.surfaceVariant,
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping the text calls onMenuClick, the pencil calls onCardClick and the bin
                // calls onLongClick.
                Column(modifier = Modifier.weight(1f).clickable(onClick = onMenuClick)) {
                    Text(
                        item.rawFiscalName,
                        fontWeight = FontWeight.SemiBold,
                        color = if (isDarkTheme) Color.White else Color.Black
                    )
                    Text(item.categoryName, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                IconButton(onClick = onCardClick) {
                    Icon(Icons.Filled.Edit, contentDescription = null)
                }
                IconButton(onClick = onLongClick) {
                    Icon(Icons.Filled.Delete, contentDescription = null)
                }
            }
        }
    }

        /**
         * Shows an icon, title and optional subtitle in a clickable card surface. The colours come
         * from LocalThemeColors, so a provider for it must be present above the caller.
         */
        @Composable
        fun TitledButton(
            icon: ImageVector?,
            color: Color,
            title: String,
            subtitle: String?,
            enabled: Boolean,
            onClick: () -> Unit,
        ) {
            // The Surface's onClick is always active. enabled chooses the border (highlight at 35%
            // alpha when true, outline when false) and is also passed on to TitledButtonContent.
            Surface(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(14.dp),
                color = LocalThemeColors.current.cardSurface,
                border = BorderStroke(
                    width = 1.dp,
                    color = if (enabled) LocalThemeColors.current.highlight.copy(alpha = 0.35f) else LocalThemeColors.current.outline,
                ),
            ) {
                TitledButtonContent(
                    color = color,
                    icon = icon,
                    title = title,
                    subtitle = subtitle,
                    enabled = enabled,
                )
            }
        }

        /**
         * %,d inserts the locale's grouping separator, and only commas are then turned into
         * spaces. For example, 1000 under a comma-grouping locale becomes "1 000".
         */
        fun formatCount(value: Int): String {
            return String.format(Locale.getDefault(), "%,d", value).replace(',', ' ')
        }

        /**
         * %,.0f rounds to whole rubles under the ru-RU locale. For example, 1234567.8 becomes
         * 1234568 with group separators and the ruble sign. Commas and no-break spaces are then
         * replaced with plain spaces.
         */
        fun formatRubles(value: Double): String {
            return String.format(Locale("ru", "RU"), "%,.0f \u20bd", value)
                .replace(',', ' ')
                .replace('\u00a0', ' ')
        }

        // In every composable below, the low bits of [changed] tell which arguments the caller
        // already knows to be unchanged; the remaining ones are compared through the composer.
        fun showOptionsDialog(
            title: String?,
            options: ArrayList<*>?,
            onSelect: ((Any?) -> Unit)?,
            onDismiss: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            // Opens a restart group that must be closed by endRestartGroup below on every path,
            // including the skip path.
            composer.startRestartGroup(1534591373)
            // Each argument owns two bits of changed: 0x6 for title, 0x30 for options, 0x180 for
            // onSelect and 0xc00 for onDismiss. When the caller left those bits at zero, the
            // composer compares the argument and records the lower bit if it is unchanged or the
            // upper bit if it changed.
            var dirty = if ((changed and 0x6) == 0) {
                (if (composer.changed(title)) 0x4 else 0x2) or changed
            } else {
                changed
            }
            // changedInstance compares by identity. The dashboard builds a fresh ArrayList on
            // every call, so options always reads as changed there.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(options)) 0x20 else 0x10)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onSelect)) 0x100 else 0x80)
            }
            val flags = if ((changed and 0xc00) == 0) {
                dirty or (if (composer.changedInstance(onDismiss)) 0x800 else 0x400)
            } else {
                dirty
            }
            // The mask checks bit 0 and the "unchanged" bit of each argument. Skipping happens
            // only when all four are unchanged and the composer allows it. For example, changed =
            // 0 with all four arguments equal gives 0x2 | 0x10 | 0x80 | 0x400 = 0x492.
            if ((flags and 0x493) == 0x492 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The confirm slot, title slot and text slot are composable lambdas with fixed
                // keys, so they keep their identity across recompositions. onDismiss's bits (0xc00
                // shifted right by 9 gives 0x6) are moved into the first-argument slot of the mask
                // passed on.
                Dialogs.AlertDialog(
                    onDismiss,
                    ComposableLambdas.composableLambda(660527573, ButtonLambda(onDismiss, 8), composer),
                    null,
                    null,
                    null,
                    ComposableLambdas.composableLambda(-836532519, ContentLambda(title, 6, options), composer),
                    ComposableLambdas.composableLambda(2010427930, ContentLambda(options, 7, onSelect), composer),
                    null,
                    0L,
                    0L,
                    0L,
                    0L,
                    0.0f,
                    null,
                    composer,
                    ((flags shr 9) and 0xe) or 0x1b0030,
                    0,
                    16284
                )
            }
            // endRestartGroup returns null when nothing in the group needs restarting. Otherwise
            // the update block re-invokes the dialog with the same four arguments and the caller's
            // original changed mask.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RecomposeWithFour(title, options, onSelect, onDismiss, changed, 3)
            }
        }
