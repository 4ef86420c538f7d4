/*
 * Loads settings for the current business type and the UI state's day source. It then writes them,
 * with the given items and assumptions flag, into the UI state and marks it not ready.
 */
package app.core

import com.example.rfmanalytics.data.entities.BusinessType
import kotlinx.coroutines.flow.update

internal class BusinessTypeUpdater(
    private val repository: AnalyticsRepository,
) {
    suspend operator fun invoke(args: Pair<Boolean, List<Any?>>) {
        val assumptionsEnabled = args.first
        val items = args.second
        val businessType: BusinessType = repository.businessTypes.current()
        val daySource = repository.uiState.value.daySource
        val settings = repository.dataSource.loadSettings(
            daySource = daySource,
            businessType = businessType,
        )
        // update reapplies its lambda if the state changed concurrently, so unlisted fields keep
        // their latest values.
        repository.uiState.update {
            it.copy(
                settings = settings,
                businessType = businessType,
                items = items,
                assumptionsEnabled = assumptionsEnabled,
                isReady = false,
            )
        }
    }
}
