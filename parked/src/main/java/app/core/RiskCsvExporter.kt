/*
 * Writes the at-risk customers from the lost-revenue calculation into a semicolon-separated CSV in
 * the app cache directory and returns that file. The business type from the onboarding preferences
 * drives calculateLostRevenue. The first snapshot of the customer flow supplies each customer's
 * total revenue, looked up by id. Rows keep the header's ten-column order.
 */
package app.core

import com.example.rfmanalytics.data.entities.BusinessType
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.Locale
import kotlinx.coroutines.flow.first

class RiskCsvExporter(
    private val dependencies: LostRevenueDependencies
) {
    suspend fun export(): File {
        // Load business profile
        val onboardingPref = dependencies.onboardingPreferences
        // A missing preferences object and a null business type both fall back to GROCERY.
        val businessType = onboardingPref?.businessType ?: BusinessType.GROCERY
        val summary = calculateLostRevenue(dependencies.calculateLostRevenueUseCase, businessType)

        // Load the full customer base to match total revenue by customer id
        val eventsFlow = dependencies.repository.source.observeCustomers()
        // first() suspends until one emission arrives and then stops collecting, so the map is a
        // single snapshot rather than live data.
        val allCustomers = eventsFlow.first()
        // If two customers share an id, associateBy keeps the later one.
        val customersIdMap = allCustomers.associateBy { it.id }

        // Prepare cache export directory
        val exportDir = File(dependencies.context.cacheDir, "exports")
        if (!exportDir.exists()) {
            exportDir.mkdirs()
        }
        // The name is fixed, so each export replaces the previous file; FileOutputStream truncates
        // it when opening.
        val tempFile = File(exportDir, "risk_clients_crm_export.csv")
        
        FileOutputStream(tempFile).use { fos ->
            // UTF-8 byte order mark
            fos.write(byteArrayOf(0xEF.toByte(), 0xBB.toByte(), 0xBF.toByte()))
            
            // The writer wraps the same stream only after the BOM bytes are written, so they come
            // before the header.
            OutputStreamWriter(fos, StandardCharsets.UTF_8).use { writer ->
                writer.write("ID Клиента;Исходная карта / Код;Наименование;Сегмент RFM;Статус риска;Последний визит (дн.);Ср. интервал визитов (дн.);Пропущено циклов;Выручка под риском (руб);Общая выручка (руб)\n")
                
                // Write a row for each at-risk customer
                summary.riskCustomers.forEach { info ->
                    val customer = customersIdMap[info.customerId]
                    val code = info.shortCode.ifBlank { CustomerNames.fallbackShortCode(info.customerName, info.customerId) }
                    val cardNumber = info.externalCardId.ifBlank { CustomerNames.fallbackCardId(info.customerName, info.customerId) }
                    // Without a matching customer, the total is estimated; averageTicket 250.0
                    // with visitCount 0 gives 250.0, and with visitCount 4 gives 1000.0.
                    val totalRevenue = customer?.revenue ?: (info.averageTicket * maxOf(1, info.visitCount))
                    
                    val statusDetail = "⚠️ КРИТИЧЕСКИЙ РИСК (задержка ${info.overdueDays} дн.)"
                    // Doubling quotes keeps quoted fields whole: Shop "A" becomes Shop ""A"".
                    val cardSafe = cardNumber.replace("\"", "\"\"")
                    val nameSafe = info.customerName.replace("\"", "\"\"")
                    
                    // Numbers are formatted with the default locale, so 12.5 can print as 12,5,
                    // which the semicolon delimiter keeps in one field. Of the numeric columns,
                    // only the mean interval is quoted.
                    val row = "\"$code\";\"$cardSafe\";\"$nameSafe\";\"${info.rfmSegment}\";\"$statusDetail\";" +
                              "${info.lastPurchaseDays};" +
                              "\"${String.format(Locale.getDefault(), "%.1f", info.meanIntervalDays)}\";" +
                              "${info.overdueCycles};" +
                              "${String.format(Locale.getDefault(), "%.2f", info.lostRevenueAmount)};" +
                              "${String.format(Locale.getDefault(), "%.2f", totalRevenue)}\n"
                    writer.write(row)
                }
            }
        }
        return tempFile
    }
}
