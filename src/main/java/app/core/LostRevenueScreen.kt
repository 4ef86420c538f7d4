/*
 * Collects the view model's uiState and lays the screen out as one lazy column inside a full-size
 * surface, rebuilt on each new state. The header receives the upgrade and export callbacks
 * together with the state. The risk card receives the formatted total and a dark-theme flag.
 * exportRiskClients runs the dashboard model's RiskBaseExporter in that model's viewModelScope, so
 * the export is not cancelled when this screen leaves the composition.
 */
package app.core

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Экран «Выручка под риском»: заголовок со значком PRO и выгрузкой в CRM (LazyItemBuilder 0),
// карточка суммы под риском (RiskCardContent 1) и карточки клиентов (ComposableContent 1).
// onExportClick = null убирает кнопку выгрузки; «Назад» закрывает экран.
@Composable
fun LostRevenueScreen(viewModel: LostRevenueViewModel, onUpgradeClick: () -> Unit, onExportClick: (() -> Unit)?, onClose: () -> Unit) {
    // While this screen is composed, the system Back action calls onClose.
    BackHandler(onBack = onClose)
    val state = viewModel.uiState.collectAsState()
    // A background with luminance below 0.5 counts as dark. For example, a background of luminance
    // 0.05 gives true and a white one (1.0) gives false.
    val darkTheme = MaterialTheme.colorScheme.background.luminance() < 0.5f
    Surface(Modifier.fillMaxSize()) {
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            item { LazyItemBuilder(onUpgradeClick, onExportClick, state, 0).invoke(this, currentComposer, 0) }
            // The progress bar is a separate row that exists only while isLoading holds, so the
            // rows below it move down by one during loading.
            if (state.value.isLoading) item { LinearProgressIndicator(Modifier.fillMaxWidth()) }
            item { RiskCardContent(darkTheme, Formats.formatAmount(state.value.summary.totalLostRevenueAmount), state).invoke(currentComposer, 0) }
            // Adds one card per risk customer in the summary's order. An empty list adds no rows,
            // leaving only the header and the total card.
            items(state.value.summary.riskCustomers) { info ->
                Card(Modifier.fillMaxWidth()) { ComposableContent(1, info).invoke(currentComposer, 0) }
            }
        }
    }
}

// Выгрузка клиентов зоны риска в CRM: RiskBaseExporter главной модели делится CSV через FileProvider
fun exportRiskClients(model: DashboardViewModel, context: Context) {
    model.viewModelScope.launch { RiskBaseExporter(model, context)() }
}

object RevenueSingletons {
    // Значок кнопки выгрузки в заголовке экрана
    @JvmField
    val actionContent: @Composable () -> Unit = {
        Icon(Icons.Filled.Share, contentDescription = "Выгрузить клиентов в CRM (CSV)")
    }
}
