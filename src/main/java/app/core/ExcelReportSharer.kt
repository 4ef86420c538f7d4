/*
 * Exports the dashboard's current UI state to an Excel file on the IO dispatcher, then opens a
 * system share chooser for it. The file is shared as a FileProvider URI with temporary read
 * permission for the receiving app. Export or sharing errors become a message in the view model's
 * message state, while coroutine cancellation is rethrown.
 */
package app.core

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExcelReportSharer(
    private val viewModel: DashboardViewModel,
    private val context: Context
) {
    suspend fun run() {
        try {
            val file = withContext(Dispatchers.IO) {
                viewModel.exportExcelUseCase.export(viewModel.uiState.value as MainUiState, context)
            }
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_SUBJECT, "Полный аналитический отчет Excel (.xlsx)")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            val chooser = Intent.createChooser(shareIntent, "Поделиться отчетом Excel")
            // NEW_TASK is needed so the chooser can be started from a context that is not an
            // Activity.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.messageState.value = "Ошибка экспорта Excel: ${e.localizedMessage}"
        }
    }
}
