package app.core

import android.content.Context
import com.example.rfmanalytics.data.entities.SyncedBatchEntity
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * aQsi (Т-Банк / Альфа) source: receipts of api.aqsi.ru are imported by importReceipts; this class
 * holds the token check, the request headers, the JSON helpers and the one-time demo batch.
 */
class AqsiApiSource(
    val analyticsRepository: TransactionCategorizer,
    val syncedBatchDao: SyncedBatchDao
) {
    val source = ReceiptSource.AQSI_API

    suspend fun syncReceipts(context: Context): SyncResult = importReceipts(context)

    fun isDemoToken(token: String): Boolean =
        token.equals("DEMO", ignoreCase = true) || token.equals("AQSI-DEMO", ignoreCase = true)

    fun buildHeaders(token: String): Map<String, String> = mapOf("x-client-key" to "Application $token")

    /**
     * A top-level array, or the first of keys that holds an array in the top-level object; blank
     * text gives an empty array.
     */
    fun findRows(body: String, vararg keys: String): JSONArray = findJsonRows(body, *keys)

    // Покупатель: контакт из customerInfo, иначе общий покупатель aQsi
    fun extractClientName(receipt: JSONObject, content: JSONObject): String {
        val info = content.optJSONObject("customerInfo") ?: receipt.optJSONObject("customerInfo")
        val contact = info?.optString("emailOrPhone", "").orEmpty()
        return contact.ifBlank { "Клиент aQsi" }
    }

    /**
     * Asks for the receipts list with the token; any 2xx status confirms the key. A demo token is
     * accepted without a request.
     */
    suspend fun testConnection(token: String): SyncResult {
        val key = token.trim()
        if (key.isEmpty()) return SyncResult(0, "API-ключ aQsi не указан", false)
        if (isDemoToken(key)) return SyncResult(0, "Демо-режим aQsi подключён.", true)
        return withContext(Dispatchers.IO) {
            try {
                val response = httpGet("https://api.aqsi.ru/pub/v2/Receipts", buildHeaders(key))
                if (response.code in 200..299) {
                    SyncResult(0, "Подключение к aQsi подтверждено.", true)
                } else {
                    SyncResult(0, "Ошибка авторизации aQsi (Код ${response.code})", false)
                }
            } catch (e: Exception) {
                SyncResult(0, "Ошибка сети: ${e.localizedMessage}", false)
            }
        }
    }

    /**
     * Imports fixed demo rows once; the batch is recorded only when rows were inserted.
     */
    suspend fun importDemoReceipts(useAllReceipts: Boolean): SyncResult {
        val batchHash = "aqsi_demo_shift_1"
        if (syncedBatchDao.getBatchByHash(batchHash) != null) {
            return SyncResult(0, "Новых чеков aQsi (Демо) не обнаружено", true)
        }
        val t = LocalDate.now()
        val csv = buildString {
            appendLine("Дата;Чек;Клиент;Наименование;Количество;Цена;Сумма")
            appendLine("$t;AQ-3101;cust_aqsi_301;БАНАНЫ ВЕС 1КГ;1.2;119.0;142.8")
            appendLine("$t;AQ-3101;cust_aqsi_301;ЙОГУРТ ПИТЬЕВОЙ 270Г;2;69.0;138.0")
            appendLine("${t.minusDays(1)};AQ-3102;cust_aqsi_302;ПЕЧЕНЬЕ ОВСЯНОЕ 300Г;1;89.0;89.0")
            appendLine("${t.minusDays(2)};AQ-3103;cust_aqsi_301;МАСЛО СЛИВОЧНОЕ 82.5% 180Г;1;199.0;199.0")
        }
        val res = analyticsRepository.importCsv(csv, useAllReceipts)
        val imported = importedCount(res)
        if (res is ImportSuccess && imported > 0) {
            syncedBatchDao.insertBatch(SyncedBatchEntity(batchHash, source.name, imported))
        }
        val suffix = if (res is FreeChequeSource) " чеков aQsi (достигнут лимит 3 000 чеков Free-версии)" else " чеков с кассы aQsi (Демо)"
        return SyncResult(imported, "Импортировано $imported$suffix", imported > 0)
    }
}
