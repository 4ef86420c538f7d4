/*
 * Two composable screens that each fill a padded, spaced LazyColumn and hand their content to
 * ReceiptsListContent or PatternListContent. ImportScreen only passes its state and callbacks
 * through. PatternListScreen derives the pattern rows, R1–R3 counts and reference day from
 * MainUiState, choosing store or general data by view mode. It filters those rows by regularity
 * class and search text. Callbacks it passes down set the local state that opens an InfoDialog
 * after the list.
 */
@file:JvmName("AnalyticsUiUtils")
@file:JvmMultifileClass

package app.core

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.rfmanalytics.domain.analytics.PurchasePattern
import java.time.LocalDate


    /**
     * Both list states are remembered here, so their scroll positions persist across
     * recompositions of this screen.
     */
    @Composable
    fun ImportScreen(
        uiState: MainUiState,
        onImportClick: () -> Unit,
        onFilterSelect: (ReceiptsSortOrder) -> Unit,
        onHeaderClick: (String) -> Unit,
        onCategoryClick: (Long?) -> Unit,
        onItemClick: (ItemRecord) -> Unit,
        onAddClick: () -> Unit,
        onFilterClick: () -> Unit,
        onSearchClick: () -> Unit,
    ) {
        val listState = rememberLazyListState()
        val scrollState = rememberLazyListState()

        // The 16dp horizontal padding, 16/24dp content padding and 12dp spacing match those in
        // PatternListScreen.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            contentPadding = PaddingValues(top = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            ReceiptsListContent(
                uiState = uiState,
                onSearchClick = onSearchClick,
                onFilterClick = onFilterClick,
                onAddClick = onAddClick,
                onImportClick = onImportClick,
                onFilterSelected = onFilterSelect,
                onHeaderClick = onHeaderClick,
                scrollState = scrollState,
                onCategoryClick = onCategoryClick,
                listState = listState,
                onItemClick = onItemClick,
            )
        }
    }

    @Composable
    fun PatternListScreen(
        uiState: MainUiState,
        onPatternClick: (PurchasePattern) -> Unit,
        onLiftClick: (Any) -> Unit,
        onStoreClick: (CyclesViewMode) -> Unit,
        rowContent: @Composable BoxScope.(PurchasePattern) -> Unit,
    ) {
        // A non-null searchQuery opens the dialog below as its title, and selectedItems gives its
        // entries. Only the setSearchQuery and setSelectedItems callbacks change them.
        var searchQuery by remember { mutableStateOf<String?>(null) }
        var selectedItems by remember { mutableStateOf<List<String>>(emptyList()) }
        val context = LocalContext.current
        // Keyed on context, so the preferences are looked up again only when the context changes.
        val sharedPref = remember(context) { context.getSharedPreferences("onboarding_prefs", Context.MODE_PRIVATE) }
        // The stored flag is read only on first composition and defaults to true when no value is
        // saved. Later toggles change this local state through setLegendExpanded.
        var isLegendExpanded by remember { mutableStateOf(sharedPref.getBoolean("cycles_legend_expanded", true)) }

        // Trimming and lowercasing make matching case-insensitive, so "  Milk " becomes "milk". A
        // blank query becomes empty and turns off text filtering.
        val query = uiState.cyclesSearchQuery.trim().lowercase()

        val isStoreMode = uiState.cyclesViewMode == CyclesViewMode.STORE_PRODUCTS

        // Store mode swaps in the store product patterns; the R1–R3 counts below follow the same
        // mode.
        val avgPatterns = (if (isStoreMode) uiState.storeProductPatterns else uiState.purchasePatterns) as List<PurchasePattern>

        val r1 = if (isStoreMode) uiState.storeR1Count else uiState.r1Count
        val r2 = if (isStoreMode) uiState.storeR2Count else uiState.r2Count
        val r3 = if (isStoreMode) uiState.storeR3Count else uiState.r3Count

        val regularityFilter = uiState.selectedRegularityFilter

        // Recomputed only when the patterns, filter or query change. A row is kept only if both
        // tests pass: a null filter accepts every class. The query must appear in rawFiscalName or
        // customerName, so "milk" keeps a row named "Whole MILK 1L".
        val filteredAvg = remember(avgPatterns, regularityFilter, query) {
            avgPatterns.filter { pattern ->
                val matchesRegularity = regularityFilter == null || pattern.regularityClass == regularityFilter
                val matchesQuery = query.isEmpty() || pattern.rawFiscalName.lowercase().contains(query) || pattern.customerName.lowercase().contains(query)
                matchesRegularity && matchesQuery
            }
        }

        // The top products ignore the regularity filter, and an empty query returns the list
        // unchanged.
        val filteredTop = remember(uiState.anonymousTopProducts, query) {
            if (query.isEmpty()) {
                uiState.anonymousTopProducts
            } else {
                uiState.anonymousTopProducts.filter { (it as ProductDemandInfo).rawItemName.lowercase().contains(query) }
            }
        }

        // A value of zero or less falls back to today's epoch day from the system clock.
        val referenceEpochDay = if (uiState.referenceEpochDay <= 0L) {
            LocalDate.now().toEpochDay()
        } else {
            uiState.referenceEpochDay
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            contentPadding = PaddingValues(top = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // analysisCardPatterns gets the unfiltered list, while only the rows get filteredAvg.
            PatternListContent(
                uiState = uiState,
                filteredAvgPatterns = filteredAvg,
                filteredAnonymousTop = filteredTop,
                onPatternClick = onPatternClick,
                onLiftClick = onLiftClick,
                storeR1Count = r1,
                onStoreClick = onStoreClick,
                storeR2Count = r2,
                storeR3Count = r3,
                sharedPref = sharedPref,
                isLegendExpanded = isLegendExpanded,
                setLegendExpanded = { isLegendExpanded = it },
                isStoreMode = isStoreMode,
                analysisCardPatterns = avgPatterns,
                currentEpochDay = referenceEpochDay,
                rowContent = rowContent,
                setSearchQuery = { searchQuery = it },
                setSelectedItems = { selectedItems = it },
            )
        }

        // The dialog stays while searchQuery is set. Dismissing it clears only searchQuery, so
        // selectedItems keeps its last list.
        searchQuery?.let { id ->
            InfoDialog(
                title = id,
                entries = selectedItems,
                onDismiss = { searchQuery = null },
                composer = currentComposer,
                changed = 0,
            )
        }
    }

