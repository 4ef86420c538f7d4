package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.rfmanalytics.data.entities.CategoryEntity
import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The purchase plan view model under the name the dead-stock cards use (FiscalItemAction): the
 * per-item settings it writes and the screen state it reports to.
 */
abstract class DeadStockViewModel(
    @JvmField val fiscalSettings: FiscalSettingsStore,
    @JvmField val state: MutableStateFlow<PurchasePlanUiState>,
) : ViewModel()

/**
 * The purchase plan and dead stock view model (SwitchingProvider's view model 6): the forecast
 * (ReportGenerator) over the planning horizon for the stored business type, its export
 * (FileExporter), per-item fiscal settings, the licence and the categories with their margins.
 * The forecast is recomputed after every per-item setting written (FiscalSettingsStore.changeFlow)
 * and every margin, horizon or category change.
 */
class PaywallViewModel(
    @JvmField val reportGenerator: ReportGenerator,
    @JvmField val exporter: FileExporter,
    @JvmField val settings: OnboardingPreferences,
    fiscalSettings: FiscalSettingsStore,
    @JvmField val subscriptionManager: SubscriptionManager,
    @JvmField val transactionDao: CustomerTransactionDao,
    @JvmField val categoryStore: CategoryDao,
) : DeadStockViewModel(
    fiscalSettings,
    MutableStateFlow(
        settings.getBusinessType().let { type ->
            val days = type.defaultCycleDays
            PurchasePlanUiState(
                PurchasePlanTab.PLAN, ReorderForecast(days, 0.0, 0, emptyMap(), emptyList(), 0.0, 0.0, 0.0, 0, 0), days, type, emptyList<Any>(),
                false, true, null,
            )
        }
    )
) {
    val planState: StateFlow<PurchasePlanUiState> get() = state

    /** The per-item settings (stock, cost, order, status), by fiscal name. */
    val itemStore: FiscalSettingsStore get() = fiscalSettings

    init {
        viewModelScope.launch { fiscalSettings.changeFlow.drop(1).collect { loadPlanState() } }
    }

    /** The plan being computed; a newer request replaces it, so the latest change is the one shown. */
    private var planLoad: Job? = null

    /** Recomputes the plan for the current horizon and the stored business type. */
    fun loadPlanState() {
        planLoad?.cancel()
        planLoad = viewModelScope.launch {
            val type = settings.getBusinessType()
            val days = state.value.planningHorizonDays
            val forecast = reportGenerator.calculateForecast(days, type)
            val categories = categoryStore.getAllCategories()
            val isPro = (subscriptionManager as SubscriptionManagerImpl).proActive.value as Boolean
            state.update { PurchasePlanUiState(it.selectedTab, forecast, days, type, categories, isPro, false, it.snackbarMessage) }
        }
    }

    /** The snackbar has shown the message. */
    fun consumeMessages() {
        state.update { it.copy(snackbarMessage = null) }
    }

    fun selectTab(tab: PurchasePlanTab) {
        state.update { it.copy(selectedTab = tab) }
    }

    /** A new planning horizon in days; the orders are recomputed for it. */
    fun setHorizon(days: Int) {
        state.update { it.copy(planningHorizonDays = days) }
        loadPlanState()
    }

    /** The categories changed (added, renamed or deleted in the category manager): they and the plan are reloaded. */
    fun loadCategories(scopeFilter: List<CategoryEntity>) {
        state.update { it.copy(categories = scopeFilter) }
        loadPlanState()
    }

    /** A category's margin in percent (CategoryPercentUpdate), then the plan again. */
    fun updateCategoryMargin(category: CategoryEntity, percent: Int) {
        viewModelScope.launch {
            updateCategoryPercent(percent, this@PaywallViewModel, category)
            loadPlanState()
        }
    }

    /** The item's own settings are dropped: stock, cost and order are computed again. */
    fun deleteReceipt(rawFiscalName: String) {
        fiscalSettings.putEntry(rawFiscalName, ProductOverride(rawFiscalName, null, null, null, StockStatus.AUTO))
    }

    /** The item's settings from its editor (stock on hand, cost, order and status). */
    fun updateReceiptCategory(rawFiscalName: String, category: ProductOverride) {
        fiscalSettings.putEntry(rawFiscalName, category)
    }
}
