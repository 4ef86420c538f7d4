package app.core

import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.domain.analytics.RecurringPurchaseAnalyzer
import java.time.LocalDate

/**
 * Purchase-plan singleton (SwitchingProvider's ReportGenerator): the repository's data, the
 * analyzer and the per-item overrides for ReorderForecastCalculation.
 */
class ReportGenerator(
    val categorizer: TransactionCategorizer,
    val analyzer: RecurringPurchaseAnalyzer,
    val overrideSource: FiscalSettingsStore?
) {
    val keywordMatcher: ItemCategorizer
        get() = categorizer.keywordMatcher

    suspend fun calculateForecast(horizonDays: Int, businessType: BusinessType): ReorderForecast =
        ReorderForecastCalculation(this, null, LocalDate.now().toEpochDay(), businessType, horizonDays).calculate()
}
