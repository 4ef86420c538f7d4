/*
 * Builds a semicolon-separated CSV of the customers in the lost-revenue summary and returns the
 * file. It computes the summary for the stored business type and reads one snapshot of customers,
 * keyed by id, to look up segment and revenue. It optionally filters rows by segment and writes
 * one row per customer. The file name is fixed, so each export truncates and replaces the previous
 * one.
 */
package app.core

import com.example.rfmanalytics.data.entities.BusinessType
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.Locale
import kotlinx.coroutines.flow.first

class RiskClientsCsvExporter(
    private val exporter: CrmSegmentExporter,
    private val segmentFilter: String?
) {
    suspend fun export(): File {
        val prefs = exporter.onboardingPreferences
        val businessType = prefs?.getBusinessType() ?: BusinessType.GROCERY

        val summary = exporter.revenueUseCase.computeLostRevenue(businessType)

        // first() suspends until the flow emits once and uses only that list.
        val customers = exporter.repository.customerDao.observeCustomers().first()
        val customersMap = customers.associateBy { it.id }

        val dir = File(exporter.context.cacheDir, "exports")
        if (!dir.exists()) dir.mkdirs()

        val suffix = "risk_clients_crm_export.csv"
        val file = File(dir, suffix)

        FileOutputStream(file).use { fos ->
            fos.write(byteArrayOf(0xEF.toByte(), 0xBB.toByte(), 0xBF.toByte()))
            OutputStreamWriter(fos, StandardCharsets.UTF_8).use { writer ->
                writer.write("ID Клиента;Исходная карта / Код;Наименование;Сегмент RFM;Статус риска;Последний визит (дн.);Ср. интервал визитов (дн.);Пропущено циклов;Выручка под риском (руб);Общая выручка (руб)\n")
                
                // A null or blank filter, or "At Risk" in any case, keeps every row. Otherwise a
                // row passes if its RFM segment contains the filter, case-sensitively, or if the
                // customer's stored segment equals it ignoring case.
                val filteredCustomers = if (segmentFilter.isNullOrBlank() || segmentFilter.equals("At Risk", ignoreCase = true)) {
                    summary.riskCustomers
                } else {
                    summary.riskCustomers.filter { lostInfo ->
                        lostInfo.rfmSegment.contains(segmentFilter) || (customersMap[lostInfo.customerId]?.segment?.equals(segmentFilter, ignoreCase = true) == true)
                    }
                }

                val riskCustomerRecords = filteredCustomers
                
                for (lostInfo in riskCustomerRecords) {
                    val customer = customersMap[lostInfo.customerId]
                    val shortCode = lostInfo.shortCode.ifBlank { CustomerNames.displayLabel(lostInfo.customerName, lostInfo.customerId) }
                    val externalCardId = lostInfo.externalCardId.ifBlank { CustomerNames.sortKey(lostInfo.customerName, lostInfo.customerId) }
                    // Unknown customers fall back to average ticket times at least one visit, e.g.
                    // 500 with visitCount 0 gives 500.
                    val totalRevenue = customer?.revenue ?: (lostInfo.averageTicket * maxOf(1, lostInfo.visitCount))
                    
                    val riskStatus = "⚠️ КРИТИЧЕСКИЙ РИСК (задержка ${lostInfo.overdueDays} дн.)"
                    
                    val line = StringBuilder()
                    line.append("\"$shortCode\";")
                    // Колонка "Исходная карта / Код" - пишем в кавычках, удваивая внутренние кавычки
                    line.append("\"${externalCardId.replace("\"", "\"\"")}\";")
                    line.append("\"${lostInfo.customerName.replace("\"", "\"\"")}\";")
                    line.append("\"${lostInfo.rfmSegment}\";")
                    line.append("\"$riskStatus\";")
                    line.append("${lostInfo.lastPurchaseDays};")
                    // The default locale picks the decimal separator, so 12.34 may become "12,3".
                    line.append("\"${"%.1f".format(Locale.getDefault(), lostInfo.meanIntervalDays)}\";")
                    line.append("${lostInfo.overdueCycles};")
                    line.append("${"%.2f".format(Locale.getDefault(), lostInfo.lostRevenueAmount)};")
                    line.append("${"%.2f".format(Locale.getDefault(), totalRevenue)}\n")
                    
                    writer.write(line.toString())
                }
            }
        }
        return file
    }
}
