/*
 * The combine steps of DashboardViewModel's uiState, in the constructor forms the view model calls
 * (arity, continuation, kind): customers with segment statistics, categories with transactions and
 * items, the status flags, the list settings, the screen state, the dashboard analysis and the
 * start-up load of the stored business type.
 */
package app.core

import com.example.rfmanalytics.data.entities.BusinessType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DashboardCombiner(arity: Int, completion: Continuation<*>?, private val kind: Int) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(customers: Any?, segmentStats: Any?): Any? = DashboardData(customers as List<*>, segmentStats as List<*>)
}

class TripleMerge(arity: Int, completion: Continuation<*>?, private val kind: Int) : suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?, third: Any?): Any? = when (kind) {
        1 -> TransactionSource(first as List<*>, second as List<*>, third as List<*>)
        else -> Triple(first, second, third)
    }
}

class QuadrupleMerge(arity: Int, completion: Continuation<*>?, private val kind: Int) : suspend (Any?, Any?, Any?, Any?) -> Any? {
    // items, receipts query, receipts sort and (cycles mode, cycles query, regularity filter)
    override suspend fun invoke(items: Any?, query: Any?, sort: Any?, cycles: Any?): Any? {
        val (mode, cyclesQuery, regularity) = cycles as Triple<*, *, *>
        return InteractiveFilterState(
            items as List<*>, query as String, sort as ReceiptsSortOrder, mode as CyclesViewMode, cyclesQuery as String,
            regularity as com.example.rfmanalytics.domain.analytics.RegularityClass?,
        )
    }
}

class QuintupleMerge(private val kind: Int, completion: Continuation<*>?) : suspend (Any?, Any?, Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?): Any? = when (kind) {
        0 -> AsyncState(a as Boolean, b as Boolean, c, d as Boolean, e)
        else -> {
            val (snackbar, asyncState, interactive) = e as Triple<*, *, *>
            PreferenceState(
                a as Boolean, b as Boolean, c as BusinessType, d == true, snackbar as String?, asyncState as AsyncState,
                interactive as InteractiveFilterState,
            )
        }
    }
}

class ScreenStateMerge(private val kind: Int, completion: Continuation<*>?) : suspend (Any?, Any?, Any?, Any?, Any?) -> Any? {
    // screen, selected category filter, confidence range, partial import result, PreferenceState
    override suspend fun invoke(screen: Any?, filterCatId: Any?, range: Any?, partialImport: Any?, settings: Any?): Any? {
        val prefs = settings as PreferenceState
        @Suppress("UNCHECKED_CAST")
        return FilterState(
            screen as Screen, filterCatId as Long?, range as ClosedFloatingPointRange<Float>, prefs.snackbar, prefs.showOnboarding,
            prefs.isDarkTheme, prefs.businessType, prefs.isPro, partialImport as FreeChequeSource?, prefs.asyncState, prefs.interactive,
        )
    }
}

/** Runs the dashboard analysis (StoreReportBuilder) off the main thread for each new input. */
class DashboardDataMerge(private val viewModel: DashboardViewModel, completion: Continuation<*>?) : suspend (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(data: Any?, source: Any?, type: Any?): Any? = withContext(
        Dispatchers.Default,
        StoreReportBuilder(data as DashboardData, source as TransactionSource, viewModel, type as BusinessType, null) as suspend CoroutineScope.() -> Any?,
    )
}

/** Start-up load: the stored business type's categories, rules and settings. */
class InitialLoad(private val viewModel: DashboardViewModel, private val type: BusinessType, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.loadItemsForType(type)
    }
}
