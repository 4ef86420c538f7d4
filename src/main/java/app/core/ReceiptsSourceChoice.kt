package app.core

import android.content.Context
import android.net.Uri
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Выбор источника «Импорт выгрузки чеков» (ReceiptLambdas 22) у кнопки «Импорт чеков (CSV / XLSX)»:
// карточки ReportContent (режим выбора источника) - выбрать файлы CSV / XLSX, очистить все чеки,
// сохранить образец receipts_sample.csv; карточка закрывает выбор и запускает своё действие.
@Composable
fun ReceiptsSourceChoice(onPickFiles: () -> Unit, onClearReceipts: () -> Unit, onSaveSample: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text("Закрыть") } },
        title = { ReceiptLambdas.importChecksTitle.invoke(currentComposer, 0) },
        text = {
            ReportContent(onPickFiles, onDismiss, onClearReceipts, onSaveSample, 2).invoke(currentComposer, 0)
        }
    )
}

// «Очистить все чеки»: очистка базы главной модели (DatabaseClearJob)
fun clearReceipts(model: DashboardViewModel) {
    model.viewModelScope.launch(Dispatchers.IO) { model.clearDatabase() }
}

// «Сохранить образец receipts_sample.csv»: демонстрационный CSV репозитория (buildReportCsv) в файл,
// созданный в Проводнике, - его потом можно выбрать для импорта
fun saveSampleReceipts(model: DashboardViewModel, context: Context, uri: Uri) {
    model.viewModelScope.launch(Dispatchers.IO) {
        try {
            context.contentResolver.openOutputStream(uri)!!.use { it.write(model.repository.buildReportCsv().toByteArray()) }
            model.messageState.value = "Образец сохранён: receipts_sample.csv"
        } catch (e: Exception) {
            model.messageState.value = "Ошибка сохранения образца: ${e.localizedMessage}"
        }
    }
}
