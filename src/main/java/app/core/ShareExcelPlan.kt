/*
 * Exports the purchase plan summary to an Excel file on the IO dispatcher and offers it through a
 * share chooser. ShareExcelPlan is the suspend block that runs this with a view model and context.
 * Any failure other than cancellation is written into the view model's UI state as an export error
 * message.
 */
package app.core

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** SharePlanAction's launch of the Excel plan: a suspend block over the purchase plan view model. */
@Suppress("UNUSED_PARAMETER")
class ShareExcelPlan(private val viewModel: PaywallViewModel, private val context: Context, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = shareExcelPlan(viewModel, context)
}

suspend fun shareExcelPlan(viewModel: PaywallViewModel, context: Context) {
    val state = viewModel.state
    try {
        val summary = state.value.summary
        val file = withContext(Dispatchers.IO) {
            viewModel.exporter.exportExcel(summary, context)
        }

        // Makes a content URI so other apps can read the file; its authority is the package name
        // plus ".provider".
        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.provider",
            file
        )


        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(
                Intent.EXTRA_SUBJECT, "План закупки на ${state.value.planningHorizonDays} дней (.xlsx)"
            )
            // Lets the receiving app read the shared URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        val title = "Поделиться планом закупки Excel (.xlsx)"

        val finalIntent = Intent.createChooser(shareIntent, title).apply {
            // Needed when the context is not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(finalIntent)

    } catch (e: CancellationException) {
        // Rethrown so that cancellation is not reported as an export error.
        throw e
    } catch (e: Exception) {
        state.update {
            PurchasePlanUiState.`copy$default`(
                it, null, null, 0, null, null, false, false, "Ошибка экспорта плана закупки: ${e.localizedMessage}", 127
            )
        }
    }
}
