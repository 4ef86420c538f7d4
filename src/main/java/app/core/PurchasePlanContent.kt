/*
 * Builds the purchase-plan screen's lazy list and the parts of its item editor and category
 * manager. PaywallBannerContent reads one PurchasePlanUiState and sends every choice back to
 * PaywallViewModel. The PLAN tab shows horizon chips, totals, share cards and orders grouped by
 * category. The other tab shows frozen capital and one card per dead-stock item. ItemDetailsPanel
 * and ItemRowContent return composable lambdas over the same four MutableStates: the panel writes
 * them and the row's Save parses them. ItemsSheet edits categories through CategoriesViewModel,
 * and margins through PaywallViewModel.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.core

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.rfmanalytics.data.entities.CategoryEntity
import kotlinx.coroutines.flow.drop
import kotlin.math.roundToInt

/*
 * The bodies the purchase-plan screen (PaywallBanner) calls and the first commit lost: its list
 * (PaywallBannerContent), the category manager (ItemsSheet) and the item editor's parts
 * (ItemDetailsPanel, ItemRowContent), laid out from the cards beside them: ListItemRow and
 * ForecastCardRenderer for the orders, StockPanel and CategoryCardContent for the dead stock,
 * ComposableLambda for the editor's and the sheet's labels.
 */

/** Planning horizons offered, in days, beside the shop profile's own cycle. */
private val planHorizons = listOf(7, 14, 30)

// План закупки по категориям или мёртвый сток; без лицензии - приглашение в PRO
fun LazyListScope.PaywallBannerContent(
    onOpenPaywallClick: () -> Unit,
    onBuyClick: () -> Unit,
    planState: PurchasePlanUiState,
    viewModel: PaywallViewModel,
    context: Context,
    isDark: Boolean,
    onNavigateToCategoryManager: () -> Unit,
    onOpenReceipt: (FiscalRecord) -> Unit,
) {
    // The summary feeds both tabs: the order totals and groups for PLAN, and frozen capital and
    // dead stocks for DEAD_STOCK.
    val summary = planState.summary
    item {
        // The selected index is the enum ordinal, so the two Tabs must stay in PurchasePlanTab
        // order (PLAN = 0, DEAD_STOCK = 1).
        TabRow(selectedTabIndex = planState.selectedTab.ordinal) {
            Tab(planState.selectedTab == PurchasePlanTab.PLAN, { viewModel.selectTab(PurchasePlanTab.PLAN) },
                text = { ComposableLambda.Lambda4.invoke(currentComposer, 0) })
            Tab(planState.selectedTab == PurchasePlanTab.DEAD_STOCK, { viewModel.selectTab(PurchasePlanTab.DEAD_STOCK) },
                text = { ComposableLambda.Lambda12.invoke(currentComposer, 0) })
        }
    }
    // Without PRO the prompt row is added above the content, and the tabs' content below it is
    // still built.
    if (!planState.isPro) item {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("План закупки и сток доступны в PRO", Modifier.weight(1f), fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            ScaffoldCompose.upgradePrompt(onClick = onOpenPaywallClick)
        }
    }
    // The progress bar is shown together with the current summary, so while loading the list keeps
    // the last data it had.
    if (planState.isLoading) item { LinearProgressIndicator(Modifier.fillMaxWidth()) }
    if (planState.selectedTab == PurchasePlanTab.PLAN) {
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The fixed horizons are joined with the business type's own cycle, duplicates are
                // dropped and the list is sorted: a 10-day cycle gives chips 7, 10, 14, 30, and a
                // 14-day cycle gives 7, 14, 30.
                for (days in (planHorizons + planState.businessType.defaultCycleDays).distinct().sorted()) {
                    // Only the chip equal to planningHorizonDays is selected; a click sends its
                    // day count to setHorizon, and the list is rebuilt from the new state.
                    FilterChip(planState.planningHorizonDays == days, { viewModel.setHorizon(days) }, label = { Text("$days дн.") })
                }
            }
        }
        item {
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Three totals for the whole plan: units to order, cost at wholesale prices
                    // and cost at retail prices.
                    Text("Всего к заказу: ${summary.totalOrderItemsQuantity} шт.", fontWeight = FontWeight.Bold, fontSize = 15.sp)
                    Text("В закупочных ценах: ${Formats.formatAmount(summary.totalWholesaleOrderCostTenge)}", fontSize = 13.sp)
                    Text("В розничных ценах: ${Formats.formatAmount(summary.totalOrderCostTenge)}", fontSize = 13.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }
        // The button only calls the callback; the caller decides how the category manager opens.
        item { TextButton(onNavigateToCategoryManager) { ComposableLambda.Lambda14.invoke(currentComposer, 0) } }
        // Поделиться планом: текстом или файлом .xlsx (PRO: без лицензии - лист лицензии)
        item {
            // Color.value is the packed colour; it is turned into a Long for StockPanel's colour
            // parameter.
            val primary = MaterialTheme.colorScheme.primary.value.toLong()
            // The last argument of SharePlanAction is 1 for this text card and 0 for the .xlsx
            // card below; the same action handles both, with onBuyClick passed in for users
            // without a licence.
            Card(SharePlanAction(viewModel, context, onBuyClick, 1)::invoke, Modifier.fillMaxWidth()) {
                StockPanel(primary, Icons.Filled.Share, "Поделиться планом закупки", "Текстом, по категориям", false).invoke(currentComposer, 0)
            }
        }
        item {
            val primary = MaterialTheme.colorScheme.primary.value.toLong()
            Card(SharePlanAction(viewModel, context, onBuyClick, 0)::invoke, Modifier.fillMaxWidth()) {
                StockPanel(primary, Icons.Filled.Share, "Поделиться в Excel (.xlsx)", "Файлом, по категориям", false).invoke(currentComposer, 0)
            }
        }
        // Each category adds a header, with the sum of its orders' estimated wholesale costs, and
        // then one row per order; orders of 1200 and 800 give a header of 2000.
        for ((category, orders) in summary.purchaseOrdersByCategory) {
            item {
                Text("📦 $category: ${Formats.formatAmount(orders.sumOf { it.estimatedWholesaleCost })}", fontWeight = FontWeight.SemiBold,
                    fontSize = 15.sp, modifier = Modifier.padding(top = 4.dp))
            }
            // Each order is wrapped in ProductForecast and drawn with the chosen horizon; a tap
            // hands the order itself to onOpenReceipt.
            items(orders) { order ->
                ListItemRow(ProductForecast(order), planState.planningHorizonDays, { onOpenReceipt(order) }, currentComposer, 0)
            }
        }
    } else {
        item {
            Card(Modifier.fillMaxWidth()) {
                // The flag is true when any dead-stock item has no actual stock entered;
                // TargetSink gives the panel the current plan state.
                StockPanel(Formats.formatAmount(summary.totalFrozenCapitalTenge), MaterialTheme.colorScheme.error.value.toLong(),
                    summary.deadStocks.any { !it.isActualStockEntered }, "Заморожено в неликвиде", TargetSink { planState })
                    .invoke(currentComposer, 0)
            }
        }
        // Each dead-stock card deletes by the item's raw fiscal name; its two other actions are
        // FiscalItemAction variants 0 and 1 on the same item.
        items(summary.deadStocks) { item ->
            Card(Modifier.fillMaxWidth()) {
                CategoryCardContent(ProductItem(item), isDark, Action { viewModel.deleteReceipt(item.rawFiscalName) },
                    FiscalItemAction(viewModel, item, 0), FiscalItemAction(viewModel, item, 1)).invoke(currentComposer, 0)
            }
        }
    }
}

// Поля карточки товара: остаток (и что он даёт заказу), закупочная цена, своё количество, статус
fun ItemDetailsPanel(
    record: FiscalRecord,
    countInputState: MutableState<String>,
    styleFactory: KeyboardActions,
    amountInputState: MutableState<String>,
    daysInputState: MutableState<String>,
    formatState: MutableState<NumberFormatMode>,
): @Composable () -> Unit = {
    val number = KeyboardOptions(keyboardType = KeyboardType.Number)
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The fields only write the MutableStates the caller owns; ItemRowContent reads them on
        // Save, so both functions must receive the same state objects.
        OutlinedTextField(countInputState.value, { countInputState.value = it }, Modifier.fillMaxWidth(), singleLine = true,
            label = { ComposableLambda.Lambda0.invoke(currentComposer, 0) },
            supportingText = { ComposableLambda.Lambda1.invoke(currentComposer, 0) }, keyboardOptions = number, keyboardActions = styleFactory)
        // The forecast card gets the forecast demand and the stock input state, so it follows what
        // is typed into the stock field.
        ForecastCardRenderer(record.forecastDemandQty, countInputState).invoke(currentComposer, 0)
        OutlinedTextField(amountInputState.value, { amountInputState.value = it }, Modifier.fillMaxWidth(), singleLine = true,
            label = { ComposableLambda.Lambda2.invoke(currentComposer, 0) }, keyboardOptions = number, keyboardActions = styleFactory)
        OutlinedTextField(daysInputState.value, { daysInputState.value = it }, Modifier.fillMaxWidth(), singleLine = true,
            label = { ComposableLambda.Lambda3.invoke(currentComposer, 0) },
            supportingText = { ComposableLambda.Lambda5.invoke(currentComposer, 0) }, keyboardOptions = number, keyboardActions = styleFactory)
        // The labels are picked by StockStatus ordinal, so this list needs one label at each
        // status's ordinal.
        val labels = listOf(ComposableLambda.Lambda6, ComposableLambda.Lambda7, ComposableLambda.Lambda8, ComposableLambda.Lambda9)
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            for (status in StockStatus.entries) {
                FilterChip(formatState.value == status, { formatState.value = status }, label = { labels[status.ordinal].invoke(currentComposer, 0) })
            }
        }
    }
}

// Кнопки карточки товара: сохранить настройки, сбросить их (если были) или закрыть
fun ItemRowContent(
    entry: ItemStats?,
    onSave: () -> Unit,
    onDismiss: () -> Unit,
    countInputState: MutableState<String>,
    amountInputState: MutableState<String>,
    daysInputState: MutableState<String>,
    content: Function4<*, *, *, *, Unit>,
    formatState: MutableState<NumberFormatMode>,
): @Composable () -> Unit = {
    Row {
        // Reset appears only when entry is non-null; it runs the onSave callback.
        if (entry != null) TextButton(onSave) { Text("Сбросить") }
        TextButton(onDismiss) { Text("Отмена") }
        // Save trims the three texts and parses them: the cost turns a comma into a point ("12,5"
        // becomes 12.5), and blank or unparsable text ("abc") becomes null instead of throwing;
        // the values and the selected status go to content in that order.
        Button({
            (content as Function4<Any?, Any?, Any?, Any?, Unit>)(
                countInputState.value.trim().toIntOrNull(), amountInputState.value.trim().replace(',', '.').toDoubleOrNull(),
                daysInputState.value.trim().toIntOrNull(), formatState.value
            )
        }) { Text("Сохранить") }
    }
}

// Категории с маржой: изменить маржу, добавить, переименовать, удалить (CategoriesViewModel)
@Composable
fun ItemsSheet(categories: List<*>, onLoadCategories: (List<CategoryEntity>) -> Unit, onDismiss: () -> Unit) {
    // viewModel() returns the instances kept by the current ViewModelStoreOwner, so other screens
    // under that owner share them. The collector launched next skips the categories flow's first
    // emission with drop(1), so only later emissions reach onLoadCategories.
    val plan: PaywallViewModel = viewModel()
    val manager: CategoriesViewModel = viewModel()
        // A category added, renamed or deleted reloads the plan's categories
    LaunchedEffect(manager) { manager.categories.drop(1).collect { onLoadCategories(it) } }
    // The manager's status message is shown under the input row only while it is non-null.
    val status by manager.statusMessage.collectAsState()
    var newName by remember { mutableStateOf("") }
    // Holds the category being renamed; null keeps the rename dialog closed.
    val editing = remember { mutableStateOf<CategoryEntity?>(null) }
    ModalBottomSheet(onDismiss) {
        Column(Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ComposableLambda.Lambda10.invoke(currentComposer, 0)
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(newName, { newName = it }, Modifier.weight(1f), singleLine = true, label = { Text("Новая категория") })
                // Blank names are ignored; the trailing lambda clears the field, so the text stays
                // until addCategory calls it back.
                TextButton({ if (newName.isNotBlank()) manager.addCategory(newName) { newName = "" } }) { Text("Добавить") }
            }
            status?.let { Text(it, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant) }
            LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // The untyped list is filtered to CategoryEntity, and rows are keyed by id, so
                // each row's remembered margin text stays with its category.
                items(categories.filterIsInstance<CategoryEntity>(), key = { it.id }) { category ->
                    var margin by remember(category) { mutableStateOf((category.targetMargin * 100).roundToInt().toString()) }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(category.name, Modifier.weight(1f), fontSize = 14.sp)
                        // The field holds the margin as whole percent (a targetMargin of 0.253
                        // shows "25"); on Done only an integer is sent to updateCategoryMargin, so
                        // "25.5" or blank sends nothing.
                        OutlinedTextField(margin, { margin = it }, Modifier.padding(horizontal = 4.dp).weight(0.6f).semantics { contentDescription = "Маржа «${category.name}»" }, singleLine = true,
                            suffix = { Text("%") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                            keyboardActions = KeyboardActions(onDone = { margin.trim().toIntOrNull()?.let { plan.updateCategoryMargin(category, it) } }))
                        // Setting editing opens the rename dialog below for this category.
                        IconButton({ editing.value = category }) { Icon(Icons.Filled.Edit, contentDescription = "Переименовать «${category.name}»") }
                        // Deletion goes straight to the manager, without a confirmation.
                        IconButton({ manager.deleteCategory(category) }) { Icon(Icons.Filled.Delete, contentDescription = "Удалить «${category.name}»") }
                    }
                }
            }
        }
    }
    // The edited name is remembered per category, so choosing another category starts again from
    // its current name.
    editing.value?.let { category ->
        val name = remember(category) { mutableStateOf(category.name) }
        // Closing or Cancel clears editing; Save hands the rename function, the category, the
        // edited name and the editing state to LicenseActivationAction.
        AlertDialog(
            onDismissRequest = { editing.value = null },
            confirmButton = { TextButton(LicenseActivationAction(manager::renameCategory, category, name, editing, 1)::invoke) { Text("Сохранить") } },
            dismissButton = { TextButton({ editing.value = null }) { Text("Отмена") } },
            title = { Text("Переименовать категорию") },
            text = { OutlinedTextField(name.value, { name.value = it }, singleLine = true) },
        )
    }
}
