/*
 * Calls aiRulesSyncManager.refresh with the view model's app context and returns that result
 * unchanged.
 */
package app.core

/**
 * Обновление данных через зависимость [ReportsViewModel]; возвращает результат обновления.
 */
internal class RefreshJob(
    private val source: DashboardViewModel,
) {
    suspend fun run(): Any? =
        source.aiRulesSyncManager.sync(source.appContext)
}
