package app.core

import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.domain.analytics.RecurringPurchaseAnalyzer
import com.example.rfmanalytics.domain.usecases.LostRevenueSummary
import java.time.LocalDate

/**
 * Lost-revenue use case (SwitchingProvider's AppComponents singleton): the repository's data and
 * the analyzer for LostRevenueCalculation.
 */
class AppComponents(
    val categorizer: TransactionCategorizer,
    val analyzer: RecurringPurchaseAnalyzer
) {
    suspend fun computeLostRevenue(businessType: BusinessType): LostRevenueSummary =
        LostRevenueCalculation(this, LocalDate.now().toEpochDay(), businessType).calculate()
}
