package app.core

import com.example.rfmanalytics.data.entities.BusinessType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * DashboardViewModel's combine step for the dashboard data: customers, purchases and the business
 * type go to StoreReportBuilder on the default dispatcher, which returns the ComputedAnalytics.
 */
@Suppress("UNCHECKED_CAST")
class DashboardDataMerge(
    private val viewModel: DashboardViewModel,
    completion: Continuation<Any?>?
) : suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        withContext(
            Dispatchers.Default,
            StoreReportBuilder(p1 as DashboardData, p2 as PurchaseData, viewModel, p3 as BusinessType, null) as suspend CoroutineScope.() -> Any?
        )
}
