package app.core

import androidx.lifecycle.ViewModel

/**
 * The purchase plan and dead stock view model (SwitchingProvider's view model 6): the forecast
 * (ReportGenerator), its export (FileExporter), the business type, per-item fiscal settings, the
 * licence and the receipts and categories it reads.
 */
class PaywallViewModel(
    @JvmField val reportGenerator: ReportGenerator,
    @JvmField val exporter: FileExporter,
    @JvmField val settings: OnboardingPreferences,
    @JvmField val fiscalSettings: FiscalSettingsStore,
    @JvmField val subscriptionManager: SubscriptionManager,
    @JvmField val transactionDao: CustomerTransactionDao,
    @JvmField val categoryStore: CategoryDao,
) : ViewModel()
