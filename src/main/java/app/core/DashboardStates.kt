/*
 * The intermediate states of DashboardViewModel's uiState (see DashboardFlows.kt).
 */
package app.core

import com.example.rfmanalytics.data.entities.BusinessType

/** Categories, transactions and the latest transaction items, as one emission. */
data class TransactionSource(@JvmField val categories: List<*>, @JvmField val transactions: List<*>, @JvmField val transactionItems: List<*>)

/** The main view model's running import and its benchmark and stress-test runs with their results. */
data class AsyncState(
    val isImporting: Boolean,
    val isBenchmarking: Boolean,
    val benchmarkResult: Any?,
    val isStressTesting: Boolean,
    val stressTestResult: Any?,
)

/** Onboarding, theme, business type, licence, message, status and list settings, for ScreenStateMerge. */
data class PreferenceState(
    val showOnboarding: Boolean,
    val isDarkTheme: Boolean,
    val businessType: BusinessType,
    val isPro: Boolean,
    val snackbar: String?,
    val asyncState: AsyncState,
    val interactive: InteractiveFilterState,
)
