/*
 * Builds an Android share intent that carries a CSV export of the clients in one segment.
 * RiskClientsCsvExporter writes the file off the main thread and receives this whole exporter as
 * its context. The file is then exposed through the app's FileProvider, using the package name
 * plus ".provider" as the authority.
 */
package app.core

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.example.rfmanalytics.domain.analytics.RecurringPurchaseAnalyzer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CrmSegmentExporter
@Inject
constructor(
        @ApplicationContext val context: Context,
        val repository: TransactionCategorizer,
        recurringPurchaseAnalyzer: RecurringPurchaseAnalyzer,
        val revenueUseCase: AppComponents,
        val onboardingPreferences: OnboardingPreferences?
) {

    suspend fun createShareIntent(segment: String): Intent {
        // The repository read, the preferences read and CSV writing all run on the IO dispatcher.
        // first() takes one snapshot of the customers.
        val file =
                withContext(Dispatchers.IO) {
                    RiskClientsCsvExporter(this@CrmSegmentExporter, segment).export()
                }
        // getUriForFile throws if the file lies outside the provider's configured paths.
        val uri =
                FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        return Intent(Intent.ACTION_SEND).apply {
            type = "text/csv"
            putExtra(Intent.EXTRA_SUBJECT, "Выгрузка клиентов сегмента риска (CRM)")
            putExtra(Intent.EXTRA_STREAM, uri)
            // Without this flag, the receiving app cannot read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }
}
