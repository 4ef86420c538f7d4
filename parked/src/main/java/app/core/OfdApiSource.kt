package app.core

import android.content.Context
import com.example.rfmanalytics.data.entities.SyncedBatchEntity
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * ОФД / АТОЛ source: fiscal receipts are imported by importOfdReceipts; this class holds the token
 * check, the request headers and the one-time demo batch.
 */
class OfdApiSource(
    val analyticsRepository: AnalyticsRepository,
    val syncedBatchDao: SyncedBatchDao
) {
    val source = ReceiptSource.OFD_API

    suspend fun syncReceipts(context: Context): SyncResult = importOfdReceipts(context, this)

    fun isDemoToken(token: String): Boolean =
        token.equals("DEMO", ignoreCase = true) || token.equals("OFD-DEMO", ignoreCase = true)

    fun authHeaders(token: String): Map<String, String> = mapOf("Authorization" to "Bearer $token")

    /**
     * Asks for the receipts list with the token; any 2xx status confirms it. A demo token is
     * accepted without a request.
     */
    suspend fun testConnection(token: String): SyncResult {
        val key = token.trim()
        if (key.isEmpty()) return SyncResult(0, "API-токен ОФД / АТОЛ не указан", false)
        if (isDemoToken(key)) return SyncResult(0, "Демо-режим ОФД подключён.", true)
        return withContext(Dispatchers.IO) {
            try {
                val response = httpGet("https://api.ofd.ru/api/Integration/v1/receipts", authHeaders(key))
                if (response.code in 200..299) {
                    SyncResult(0, "Подключение к ОФД / АТОЛ подтверждено.", true)
                } else {
                    SyncResult(0, "Ошибка авторизации ОФД / АТОЛ (Код ${response.code})", false)
                }
            } catch (e: Exception) {
                SyncResult(0, "Ошибка сети: ${e.localizedMessage}", false)
            }
        }
    }

    /**
     * Imports fixed demo rows once; the batch is recorded only when rows were inserted.
     */
    suspend fun importDemo(useAllReceipts: Boolean): SyncResult {
        val batchHash = "ofd_demo_shift_1"
        if (syncedBatchDao.getBatchByHash(batchHash) != null) {
            return SyncResult(0, "Новых чеков ОФД (Демо) не обнаружено", true)
        }
        val t = LocalDate.now()
        val csv = buildString {
            appendLine("Дата;Чек;Клиент;Наименование;Количество;Цена;Сумма")
            appendLine("$t;OFD-4101;cust_ofd_401;САХАР ПЕСОК 1КГ;1;79.0;79.0")
            appendLine("$t;OFD-4101;cust_ofd_401;МУКА ПШЕНИЧНАЯ 2КГ;1;109.0;109.0")
            appendLine("${t.minusDays(1)};OFD-4102;cust_ofd_402;СОК ЯБЛОЧНЫЙ 1Л;2;129.0;258.0")
            appendLine("${t.minusDays(2)};OFD-4103;cust_ofd_403;СЫР РОССИЙСКИЙ 200Г;1;215.0;215.0")
        }
        val res = analyticsRepository.importCsv(csv, useAllReceipts)
        val imported = importedCount(res)
        if (res is ImportSuccess && imported > 0) {
            syncedBatchDao.insertBatch(SyncedBatchEntity(batchHash, source.name, imported))
        }
        val suffix = if (res is FreeChequeSource) " чеков ОФД (достигнут лимит 3 000 чеков Free-версии)" else " фискальных чеков ОФД (Демо)"
        return SyncResult(imported, "Импортировано $imported$suffix", imported > 0)
    }
}

// Покупатель чека ОФД: ИНН или контакт покупателя, иначе общий покупатель
fun extractClient(receipt: JSONObject): String {
    val inn = receipt.optString("Buyer_Inn", "").takeUnless { it == "null" }.orEmpty()
    val contact = receipt.optString("BuyerPhoneOrAddress", "").ifBlank { receipt.optString("buyer", "") }
    return inn.ifBlank { contact }.ifBlank { "Покупатель ОФД" }
}
