/*
 * Builds the RFM report as an .xlsx file in the cache directory and returns it. Before writing,
 * run gathers its inputs in order: the premium flag, the branding profile (premium only), the lost
 * revenue and the customer list. Everything is then passed to deps.export. Only the file creation
 * and deps.export can make run throw, besides cancellation, which is rethrown.
 */
package app.core

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

/**
 * Экспорт RFM-отчёта в файл .xlsx в каталоге кэша.
 * Ошибки расчёта упущенной выручки и загрузки клиентов не прерывают экспорт:
 * вместо них используются пустые данные.
 */
internal class RfmExcelExportJob(
    private val deps: FileExporter,
    private val request: MainUiState,
    private val context: Context,
) {
    suspend fun run(): File {
        val isPremium = deps.subscriptionManager.validateLicense()
        // Premium users get the first profile value emitted by profileHolder.data. Everyone else
        // gets null.
        val branding =
            if (!isPremium) {
                null
            } else {
                (deps.profileHolder as BrandingManager).brandingSource.first()
            }
        // Any exception from the computation becomes null, so the report is still written.
        val lostRevenue =
            try {
                deps.useCase.computeLostRevenue(request.selectedBusinessType)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
        // Takes one snapshot of the customer flow instead of observing it. A failure turns into an
        // empty list.
        val customers =
            try {
                deps.repository.customerDao.observeCustomers().first()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                emptyList()
            }
        // The millisecond timestamp in the name keeps repeated exports from reusing one file name.
        val exportedFile =
            File(context.cacheDir, "RFM_Analytics_Export_${System.currentTimeMillis()}.xlsx")
        exportedFile.parentFile?.mkdirs()
        // use closes the stream even when deps.export throws, and that exception still reaches the
        // caller.
        FileOutputStream(exportedFile).use { fos ->
            deps.export(fos, request, isPremium, branding, lostRevenue, customers)
        }
        return exportedFile
    }
}
