package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The purchase plan and dead stock view model (SwitchingProvider's view model 6): the forecast
 * (ReportGenerator) over the planning horizon for the stored business type, its export
 * (FileExporter), per-item fiscal settings, the licence and the categories with their margins.
 */
class PaywallViewModel(
    @JvmField val reportGenerator: ReportGenerator,
    @JvmField val exporter: FileExporter,
    @JvmField val settings: OnboardingPreferences,
    @JvmField val fiscalSettings: FiscalSettingsStore,
    @JvmField val subscriptionManager: SubscriptionManager,
    @JvmField val transactionDao: CustomerTransactionDao,
    @JvmField val categoryStore: CategoryDao,
) : ViewModel() {
    @JvmField
    val state = MutableStateFlow(
        settings.getBusinessType().let { type ->
            val days = type.defaultCycleDays
            PurchasePlanUiState(
                PurchasePlanTab.PLAN, ReorderForecast(days, 0.0, 0, emptyMap(), emptyList(), 0.0, 0.0, 0.0, 0, 0), days, type, emptyList<Any>(),
                false, true, null,
            )
        }
    )

    /** Recomputes the plan for the current horizon and the stored business type. */
    fun loadPlanState() {
        viewModelScope.launch {
            val type = settings.getBusinessType()
            val days = state.value.planningHorizonDays
            val forecast = reportGenerator.calculateForecast(days, type)
            val categories = categoryStore.getAllCategories()
            val isPro = (subscriptionManager as SubscriptionManagerImpl).proActive.value as Boolean
            state.update { PurchasePlanUiState(it.selectedTab, forecast, days, type, categories, isPro, false, it.snackbarMessage) }
        }
    }
}
