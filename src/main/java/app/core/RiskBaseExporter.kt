package app.core

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CancellationException

// RiskBaseExporter
// ----------------
// Экспорт клиентов группы риска ("At Risk") в CSV для CRM через системный диалог выбора приложения.
// Результат или ошибка передаются в сообщения ViewModel.
class RiskBaseExporter(
    private val viewModel: DashboardViewModel,
    private val context: Context
) {

    suspend operator fun invoke() {
        val messages = viewModel.messageState
        try {
            val csvData = viewModel.exportClientsUseCase.createShareIntent("At Risk")
            val shareIntent = Intent.createChooser(csvData, "Выгрузить клиентов в CRM (CSV)")
            shareIntent.addFlags(268435456)
            context.startActivity(shareIntent)

            // Shown once the chooser has started, before the user picks a target app.
            messages.value = (
                "Сформирована выгрузка базы риска для CRM (CSV)"
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any failure building or starting the share intent ends here as an error message
            // instead of propagating.
            val msg = "Ошибка экспорт базы: ${e.localizedMessage}"
            messages.value = msg
        }
    }
}
