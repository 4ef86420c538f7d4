/*
 * Exports the RFM Excel report on the IO dispatcher from the current ReportData state, then saves
 * and shares the file. The outcome text, success or error, goes into selectedCategoryId.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds the Excel report off the main thread, saves it to Downloads and offers to share it.
 */
internal suspend fun exportExcelJob(viewModel: ReportsViewModel, appContext: Context) {
    val isValid = viewModel.selectedCategoryId
    try {
        val mock = withContext(Dispatchers.IO) {
            // The cast requires uiState to hold ReportData at this moment; otherwise it throws and
            // the error branch reports the message.
            viewModel.exporter.exportRfmExcel(
                (viewModel.uiState.value as ReportData),
                appContext
            )
        }
        // The status is the saved-to-Downloads prefix followed by whatever text saveAndShareFile
        // returns.
        isValid.value = "Сохранено в Загрузки: " + saveAndShareFile(
            appContext,
            mock,
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "Полный аналитический отчет Excel (.xlsx)",
            "Поделиться отчетом Excel"
        )
    } catch (error: Exception) {
        isValid.value = "Ошибка экспорта Excel: " + (error.localizedMessage)
    }
}
