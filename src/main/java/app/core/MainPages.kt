/*
 * Builds the lazy-list content of three pages: receipt items with search, sort and category
 * filters; uncertain items inside a chosen confidence range; and purchase cycles by view mode and
 * regularity class. Each builder only reads a MainUiState snapshot and reports user actions
 * through the callbacks it gets, so the host owns the state, apart from the confidence range,
 * which the slider writes directly, and the legend flag kept in LegendState. ItemRow draws one
 * receipt line on both the receipts and review pages, and ItemCategoryDialog turns a tapped row
 * into category actions on the view model. Tapping a cycle card fills a title and a date list
 * through PurchasePatternLoader and PurchaseDateHistory, which reads the view model's cached
 * receipts, and passes them to the host before onPatternClick. The unchecked-cast suppression
 * covers the untyped ui-state lists that are cast to their element types below.
 */
@file:Suppress("UNCHECKED_CAST")

package app.core

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.rfmanalytics.data.entities.CategoryEntity
import com.example.rfmanalytics.data.entities.TransactionEntity
import com.example.rfmanalytics.data.entities.TransactionItemEntity
import com.example.rfmanalytics.domain.analytics.PurchasePattern
import com.example.rfmanalytics.domain.analytics.RegularityClass
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/*
 * The bodies of the main pager's receipts, review and cycles pages, which the first commit lost: their hosts
 * (AnalyticsUiUtils.6 ImportScreen / PatternListScreen, showConfidenceList) call them with what each list
 * shows and the callbacks its rows fire; the rows use the first commit's pieces (ComposableContent 7/8 chip
 * labels, ComposeContent 2 legend, ReceiptContent, RangeAction, PurchasePatternCard, PurchasePatternLoader, InfoDialog).
 */

// Поиск, сортировка (ComposableContent 7), фильтр по категориям (ComposableContent 8) и позиции чеков;
// нажатие на позицию - выбор категории (onItemClick)
fun LazyListScope.ReceiptsListContent(
    uiState: MainUiState,
    onSearchClick: () -> Unit,
    onFilterClick: () -> Unit,
    onAddClick: () -> Unit,
    onImportClick: () -> Unit,
    onFilterSelected: (ReceiptsSortOrder) -> Unit,
    onHeaderClick: (String) -> Unit,
    scrollState: LazyListState,
    onCategoryClick: (Long?) -> Unit,
    listState: LazyListState,
    onItemClick: (ItemRecord) -> Unit,
) {
    // Each edit goes to onHeaderClick, so the field only shows new text once the host writes it
    // back into receiptsSearchQuery; the clear icon appears only while the query is non-empty.
    item {
        OutlinedTextField(
            value = uiState.receiptsSearchQuery,
            onValueChange = onHeaderClick,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            label = { Text("Поиск по товару или покупателю") },
            trailingIcon = {
                if (uiState.receiptsSearchQuery.isNotEmpty()) IconButton(onClick = onSearchClick) { Icon(Icons.Filled.Close, "Очистить поиск") }
            },
        )
    }
    item {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("Сортировка:", fontSize = 13.sp, fontWeight = FontWeight.Medium)
            LazyRow(state = scrollState, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // One chip per ReceiptsSortOrder entry, in declaration order; a chip is selected
                // when its entry equals the current sort order, and its label composable is
                // invoked directly with the current composer.
                items(ReceiptsSortOrder.entries) { order ->
                    FilterChip(uiState.receiptsSortOrder == order, { onFilterSelected(order) }, { ComposableContent(7, order).invoke(currentComposer, 0) })
                }
            }
        }
    }
    item {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("Фильтр по категориям:", fontSize = 14.sp, fontWeight = FontWeight.Medium)
            LazyRow(state = listState, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // This chip is selected when no category filter is set, and its click passes null,
                // which is how the filter is cleared.
                item { FilterChip(uiState.selectedFilterCategoryId == null, { onCategoryClick(null) }, { Text("Все категории") }) }
                // The categories list is cast without a check, so its elements must really be
                // CategoryEntity by the time a chip reads category.id.
                items(uiState.categories as List<CategoryEntity>) { category ->
                    FilterChip(uiState.selectedFilterCategoryId == category.id, { onCategoryClick(category.id) }, { ComposableContent(8, category).invoke(currentComposer, 0) })
                }
            }
        }
    }
    item {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("Позиций: ${uiState.transactionItems.size}", Modifier.weight(1f), fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // "Сбросить" shows only while a search text or a category filter narrows the list;
            // "Импорт" is always shown.
            if (uiState.receiptsSearchQuery.isNotEmpty() || uiState.selectedFilterCategoryId != null) TextButton(onClick = onFilterClick) { Text("Сбросить") }
            TextButton(onClick = onImportClick) { Text("Импорт") }
        }
    }
    // The empty-state line is added as its own item, because the items call below adds nothing for
    // an empty list.
    if (uiState.transactionItems.isEmpty()) {
        item { Text("Нет позиций чеков по выбранным условиям.", fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant) }
    }
    // Each row's click passes that row's own record to onItemClick, which the receipts host uses
    // to open the category dialog.
    items(uiState.transactionItems as List<ItemRecord>) { item -> ItemRow(item) { onItemClick(item) } }
}

/**
 * Dates are shown day first, e.g. epoch day 0 becomes 01.01.1970.
 */
private val dayFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy")

// Позиция чека: название, количество и цена, категория с точностью, дата и покупатель
@Composable
fun ItemRow(item: ItemRecord, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(item.rawItemName, fontWeight = FontWeight.Medium, fontSize = 14.sp)
            // Built with the default locale, so the price separator follows it: quantity 2.0 and
            // price 79.5 give "2 шт. × 79,50 ₽" in a locale with a decimal comma, followed by the
            // date and the customer name.
            Text(
                String.format(Locale.getDefault(), "%s шт. × %.2f ₽ • %s • %s", formatQuantity(item.quantity), item.unitPrice,
                    LocalDate.ofEpochDay(item.epochDay).format(dayFormat), item.customerName),
                fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(item.categoryName ?: "Без категории", fontSize = 12.sp, color = MaterialTheme.colorScheme.primary, modifier = Modifier.weight(1f))
                // Confidence is a fraction scaled to percent and rounded, e.g. 0.847 shows as
                // "Точность 85%"; the colour value comes precomputed with the record.
                Text("Точность ${Math.round(item.confidence * 100)}%", fontSize = 12.sp, color = Color(item.confidenceColor))
            }
        }
    }
}

/**
 * Whole quantities lose their fraction, e.g. 2.0 shows as "2", while 1.5 stays "1.5".
 */
private fun formatQuantity(quantity: Double) = if (quantity % 1.0 == 0.0) quantity.toLong().toString() else quantity.toString()

// Выбор категории позиции (CategoryActions 0-2): выбрать существующую, создать новую по названию или
// переименовать категорию позиции; выбранная категория применяется и к похожим позициям
@Composable
fun ItemCategoryDialog(model: DashboardViewModel, item: ItemRecord, categories: List<CategoryEntity>, onDismiss: () -> Unit) {
    // The input is keyed on the item, so opening the dialog for another item starts with an empty
    // name.
    var newName by remember(item) { mutableStateOf("") }
    // Null when the item has no category or its id is not in the given list; then the rename
    // button is not offered.
    val current = categories.find { it.id == item.categoryId }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Категория для «${item.rawItemName}»", fontSize = 16.sp) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // With no categories only this notice is shown, but the field below can still
                // create a new category.
                if (categories.isEmpty()) {
                    Text("Категории пока не загружены", fontSize = 13.sp)
                } else {
                    // The list is capped at 260 dp so the text field and buttons stay visible; the
                    // row callback casts its first argument to CategoryEntity, ignores the second,
                    // and closes the dialog after applying the choice by the item's raw name.
                    LazyColumn(
                        Modifier.fillMaxWidth().heightIn(max = 260.dp), verticalArrangement = Arrangement.spacedBy(8.dp),
                        content = ItemAction(categories, 7, { category: Any?, _: Any? ->
                            CategoryActions(model, 0).invoke(item.rawItemName, (category as CategoryEntity).id)
                            onDismiss()
                        })
                    )
                }
                // One field serves both actions: it is the name of a new category for "Создать"
                // and the new title for "Переименовать".
                OutlinedTextField(newName, { newName = it }, Modifier.fillMaxWidth(), singleLine = true, label = { Text("Новая категория / новое название") })
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Disabled while the text is blank, e.g. only spaces, so no empty category
                    // name is sent.
                    TextButton(onClick = { CategoryActions(model, 1).invoke(item.rawItemName, newName); onDismiss() }, enabled = newName.isNotBlank()) {
                        Text("Создать")
                    }
                    if (current != null) {
                        // Renames the item's current category by its id rather than creating a new
                        // one; closes the dialog afterwards like every other action here.
                        TextButton(onClick = { CategoryActions(model, 2).invoke(current.id, newName); onDismiss() }, enabled = newName.isNotBlank()) {
                            Text("Переименовать «${current.name}»")
                        }
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Закрыть") } },
    )
}

// Зоны точности (пресеты RangeAction 0-2 и ползунок, RangeAction 3 по отпусканию), число обученных
// правил, баннер авторазметки похожих товаров (ReceiptContent 0/1) и сомнительные позиции в диапазоне
fun ConfidenceListContent(
    uiState: MainUiState,
    onReset: (() -> Unit)?,
    range: MutableState<ClosedFloatingPointRange<Float>>,
    onConfidenceRangeChange: (Float, Float) -> Unit,
    onItemClick: (Any?) -> Unit,
): LazyListScope.() -> Unit = {
    item {
        Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text("Быстрый фильтр по зоне точности:", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Preset index 0, 1 or 2 is the case passed to RangeAction. A chip lights only
                    // when both ends match exactly, so a slider range of 0–84 highlights none, and
                    // 0–85 highlights only the first.
                    listOf(0f to 85f, 0f to 50f, 50f to 85f).forEachIndexed { index, (from, to) ->
                        FilterChip(
                            range.value.start == from && range.value.endInclusive == to, { RangeAction(onConfidenceRangeChange, range, index).invoke() },
                            { Text(String.format(Locale.getDefault(), "%.0f–%.0f%%", from, to)) }
                        )
                    }
                }
                // Both ends are rounded to whole percent, e.g. 0 and 85 show as "0% — 85%".
                Text(
                    "Диапазон точности: " + String.format(Locale.getDefault(), "%.0f%%", range.value.start) + " — " +
                        String.format(Locale.getDefault(), "%.0f%%", range.value.endInclusive),
                    fontSize = 13.sp
                )
                // With values 0–99 and 98 steps the slider snaps to the 100 whole numbers 0, 1, …,
                // 99. Dragging only updates the shared range; the callback runs once, through
                // RangeAction case 3, when the gesture ends.
                RangeSlider(range.value, { range.value = it }, valueRange = 0f..99f, steps = 98, onValueChangeFinished = { RangeAction(onConfidenceRangeChange, range, 3).invoke() })
            }
        }
    }
    item {
        // The rules the categoriser has learned (the main view model's AI rules store), read again as the items change
        val model: DashboardViewModel = viewModel()
        // Starts at 0 and is recounted whenever the categorised or manually verified counts
        // change, so the number shows 0 until the first count returns.
        val rules by produceState(0, uiState.categorizedItemsCount, uiState.manuallyVerifiedItemsCount) { value = model.aiRulesSyncManager.countTrainedRules() }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("Обучено правил ИИ:", fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Text("$rules", fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        }
    }
    val similar = uiState.lastAutoCategorizedItems as List<ItemRecord>
    if (similar.isNotEmpty()) {
        // The banner appears only after an auto-categorisation left items in
        // lastAutoCategorizedItems, and its "Понятно" button only when the host passes onReset.
        item {
            Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    ReceiptContent(0, similar).invoke(currentComposer, 0)
                    // One line per item, e.g. an item with no category reads "NAME → Без
                    // категории".
                    ReceiptContent(1, similar.map { it.rawItemName + " → " + (it.categoryName ?: "Без категории") }).invoke(currentComposer, 0)
                    if (onReset != null) TextButton(onClick = onReset) { Text("Понятно") }
                }
            }
        }
    }
    val doubtful = uiState.uncertainTransactionItems as List<ItemRecord>
    item { Text("Сомнительные позиции: ${doubtful.size}", fontSize = 14.sp, fontWeight = FontWeight.SemiBold) }
    if (doubtful.isEmpty()) {
        // Shown below the counter when the chosen range holds no uncertain items.
        item { Text("Нет позиций в выбранном диапазоне точности.", fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant) }
    }
    items(doubtful) { item -> ItemRow(item) { onItemClick(item) } }
}

/**
 * The order matters: index i here pairs with counts[i] below, so R1, R2 and R3 line up with
 * storeR1Count, storeR2Count and storeR3Count.
 */
private val regularityLabels = listOf(
    RegularityClass.R1_STRICT to "По графику (R1)",
    RegularityClass.R2_PERIODIC to "Периодично (R2)",
    RegularityClass.R3_SPONTANEOUS to "Без графика (R3)",
)

// Вид (товары магазина / покупатели / анонимный спрос, onStoreClick), счётчики R1/R2/R3 - фильтр
// регулярности и поиск (onLiftClick: класс, Unit - все классы, строка - поиск), легенда групп
// (cycles_legend_expanded), карточки циклов (PurchasePatternCard) с прогнозом; нажатие на карточку -
// история дат покупок (PurchasePatternLoader -> InfoDialog хоста)
fun LazyListScope.PatternListContent(
    uiState: MainUiState,
    filteredAvgPatterns: List<PurchasePattern>,
    filteredAnonymousTop: List<*>,
    onPatternClick: (PurchasePattern) -> Unit,
    onLiftClick: (Any) -> Unit,
    storeR1Count: Int,
    onStoreClick: (CyclesViewMode) -> Unit,
    storeR2Count: Int,
    storeR3Count: Int,
    sharedPref: SharedPreferences,
    isLegendExpanded: Boolean,
    setLegendExpanded: (Boolean) -> Unit,
    isStoreMode: Boolean,
    analysisCardPatterns: List<PurchasePattern>,
    currentEpochDay: Long,
    rowContent: @Composable BoxScope.(PurchasePattern) -> Unit,
    setSearchQuery: (String?) -> Unit,
    setSelectedItems: (List<String>) -> Unit,
) {
    item {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(listOf(CyclesViewMode.STORE_PRODUCTS to "Товары магазина", CyclesViewMode.CUSTOMERS to "Покупатели", CyclesViewMode.ANONYMOUS to "Анонимный спрос")) { (mode, label) ->
                FilterChip(uiState.cyclesViewMode == mode, { onStoreClick(mode) }, { Text(label) })
            }
        }
    }
    // In anonymous mode the regularity chips, legend and cycle cards are replaced by product
    // demand cards.
    val anonymous = uiState.cyclesViewMode == CyclesViewMode.ANONYMOUS
    if (!anonymous) {
        item {
            val counts = listOf(storeR1Count, storeR2Count, storeR3Count)
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The total is the sum of the three class counts, e.g. 4, 2 and 1 show "Все: 7";
                // its click passes Unit, which the host reads as every class.
                item { FilterChip(uiState.selectedRegularityFilter == null, { onLiftClick(Unit) }, { Text("Все: ${counts.sum()}") }) }
                items(regularityLabels.indices.toList()) { i ->
                    val (regularity, label) = regularityLabels[i]
                    FilterChip(uiState.selectedRegularityFilter == regularity, { onLiftClick(regularity) }, { Text("$label: ${counts[i]}") })
                }
            }
        }
    }
    item {
        // Search text goes to the same onLiftClick as the regularity chips, as a String, so the
        // host tells them apart by the argument's type.
        OutlinedTextField(
            uiState.cyclesSearchQuery, { onLiftClick(it) }, Modifier.fillMaxWidth(), singleLine = true,
            label = { Text(if (isStoreMode || anonymous) "Поиск по товару" else "Поиск по товару или покупателю") }
        )
    }
    if (!anonymous) {
        item {
            // The legend (ComposeContent case 2): its click flips the host's expanded state and stores it
            val setExpanded = rememberUpdatedState(setLegendExpanded)
            val legendState = remember { LegendState(isLegendExpanded) { setExpanded.value(it) } }
            // The legend content is invoked directly with this item's scope and the current
            // composer.
            ComposeContent(uiState, sharedPref, legendState).invoke(this, currentComposer, 0)
        }
        item {
            // Counted over analysisCardPatterns, not the filtered list, e.g. 10 patterns with 3 of
            // class R3 show "7 из 10".
            val regular = analysisCardPatterns.count { it.regularityClass != RegularityClass.R3_SPONTANEOUS }
            Text(
                "Регулярных (R1 + R2): $regular из ${analysisCardPatterns.size}",
                fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        if (filteredAvgPatterns.isEmpty()) {
            item { Text("Нет циклов покупок по выбранным условиям.", fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant) }
        }
        // viewModel() returns the owner's existing DashboardViewModel, so every card reads the
        // same cached receipts.
        items(filteredAvgPatterns) { pattern ->
            val model: DashboardViewModel = viewModel()
            Box {
                // The click fills two fresh states through PurchasePatternLoader, then passes the
                // dates and the title to the host, and only after both calls onPatternClick.
                PurchasePatternCard(pattern, currentEpochDay, {
                    val title = mutableStateOf<Any?>(null)
                    val dates = mutableStateOf<Any?>(null)
                    PurchasePatternLoader(isStoreMode, pattern, PurchaseDateHistory(model), title, dates).invoke()
                    setSelectedItems(dates.value as List<String>)
                    setSearchQuery(title.value as String)
                    onPatternClick(pattern)
                }, Modifier, currentComposer, 0)
                // Drawn in the same Box after the card, so the host's row content lies on top of
                // it.
                rowContent(pattern)
            }
        }
    } else {
        if (filteredAnonymousTop.isEmpty()) {
            item { Text("Нет товаров по выбранным условиям.", fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant) }
        }
        // The untyped list is cast here, so its elements must be ProductDemandInfo.
        items(filteredAnonymousTop as List<ProductDemandInfo>) { product ->
            Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(product.rawItemName, fontWeight = FontWeight.Medium)
                    // The average interval is added only when known, with one decimal, e.g. 6.5
                    // gives " | Средний шаг: 6.5 дн." or 6,5 in a decimal-comma locale.
                    Text(
                        "Чеков: ${product.receiptsCount} | Продано: ${formatQuantity(product.totalUnits)} шт." +
                            (product.avgIntervalDays?.let { String.format(Locale.getDefault(), " | Средний шаг: %.1f дн.", it) } ?: ""),
                        fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }
    }
}

/** The host's legend flag (PatternListScreen: its first value and a setter) as the state the legend card flips. */
private class LegendState(initial: Boolean, private val write: (Boolean) -> Unit) : MutableState<Boolean> {
    /**
     * A Compose state backs the value, so the legend recomposes when it is read after a change.
     */
    private val state = mutableStateOf(initial)

    override var value: Boolean
        get() = state.value
        set(value) {
            state.value = value
            // Every assignment, also through component2, updates the local state first and then
            // forwards the value to the host setter.
            write(value)
        }

    override fun component1(): Boolean = value

    /**
     * Returns a setter through this object, so destructured writes still reach the host.
     */
    override fun component2(): (Boolean) -> Unit = { value = it }
}

/**
 * The purchase-date history PurchasePatternLoader asks for (raw name, customer id or null for the whole
 * store, a flag it always passes as false): the receipts of the view model's last analysis that hold the
 * item, newest first, one line per receipt - the day, the quantity and, for the whole store, the customer.
 */
class PurchaseDateHistory(private val model: DashboardViewModel) : (Any?, Any?, Any?) -> List<String> {
    override fun invoke(rawName: Any?, customerId: Any?, flag: Any?): List<String> {
        // Receipts are indexed by id to join each cached item to its receipt.
        val receipts = (model.cachedCustomers as List<TransactionEntity>).associateBy { it.id }
        // Maps customer id to display name; a missing name falls back to "Покупатель #id".
        val names = model.cachedData as Map<Long, String>
        // Matches the raw name ignoring case, drops items whose receipt is not cached, keeps one
        // customer unless customerId is null, and sorts by receipt day, newest first. With
        // customerId null, a line reads like "01.01.1970 — 2 шт. • Покупатель #5"; the third
        // argument is not read.
        return (model.cachedTransactions as List<TransactionItemEntity>)
            .filter { it.rawItemName.equals(rawName as String, ignoreCase = true) }
            .mapNotNull { item -> receipts[item.transactionId]?.let { it to item } }
            .filter { (receipt, _) -> customerId == null || receipt.customerId == customerId }
            .sortedByDescending { (receipt, _) -> receipt.timestampEpochDay }
            .map { (receipt, item) ->
                LocalDate.ofEpochDay(receipt.timestampEpochDay).format(dayFormat) + " — " + formatQuantity(item.quantity) + " шт." +
                    (if (customerId == null) " • " + (names[receipt.customerId] ?: "Покупатель #${receipt.customerId}") else "")
            }
    }
}
