package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.rfmanalytics.domain.usecases.LostRevenueSummary
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * "Выручка под риском" (SwitchingProvider's SegmentsViewModel): the lost-revenue summary for the
 * stored business type, recomputed whenever the licence, the receipts or the categories change.
 */
class LostRevenueViewModel(
    @JvmField val repository: AppComponents,
    @JvmField val settings: OnboardingPreferences,
    @JvmField val subscriptionManager: SubscriptionManager,
    @JvmField val transactionDao: CustomerTransactionDao,
    @JvmField val categoryDao: CategoryDao,
) : ViewModel() {
    @JvmField
    val uiState = MutableStateFlow(LostRevenueUiState(LostRevenueSummary(0.0, 0, 0.0, emptyList(), emptyMap()), settings.getBusinessType(), false, true))

    init {
        viewModelScope.launch { SubscriptionObserverLambda(this@LostRevenueViewModel).invoke(this) }
    }
}
