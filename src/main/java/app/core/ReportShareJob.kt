package app.core

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The report sheet's jobs, launched by DashboardViewModel.shareReport: kind 0 the PDF report,
 * 1 the analytics CSV, 2 the Excel report (ExcelReportSharer), 3 the CRM export of the
 * at-risk customers (RiskBaseExporter). The PDF and CSV files are shared as ExcelReportSharer
 * shares its workbook: a FileProvider Uri in an ACTION_SEND chooser.
 */
class ReportShareJob(
    private val vm: DashboardViewModel,
    private val context: Context,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = vm.uiState.value as MainUiState
        when (kind) {
            0 -> shareFile("application/pdf", "Управленческий отчет (PDF)") {
                RfmReportPdfGenerator(vm.pdfReportRenderer, context, state).generate()
            }
            1 -> shareFile("text/csv", "Аналитическая таблица (CSV)") {
                withContext(Dispatchers.IO) { AnalyticsCsvExport.exportReport(context, state) }
            }
            2 -> ExcelReportSharer(vm, context).run()
            else -> RiskBaseExporter(vm, context)()
        }
    }

    private suspend fun shareFile(type: String, subject: String, write: suspend () -> File) {
        try {
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", write())
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                this.type = type
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_SUBJECT, subject)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            val chooser = Intent.createChooser(shareIntent, "Поделиться отчётом")
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            vm.messageState.value = "Ошибка экспорта: ${e.localizedMessage}"
        }
    }
}
