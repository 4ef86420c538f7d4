package app.core

import android.content.Context
import com.example.rfmanalytics.data.entities.SyncedBatchEntity
import java.math.RoundingMode
import java.time.LocalDate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * ОФД source. A token "INN:KKT:token" is an OFD.ru access (OfdReceiptClient, v2); any other token
 * is an ОФД / АТОЛ API token (importOfdReceipts, v1). This class holds the token checks, the
 * request headers, the OFD.ru import and the one-time demo batch.
 */
class OfdApiSource(
    analyticsRepository: TransactionCategorizer,
    syncedBatchDao: SyncedBatchDao
) : OfdReceiptClient(analyticsRepository, syncedBatchDao) {

    suspend fun syncReceipts(context: Context): SyncResult {
        val token = context.getSharedPreferences("sync_prefs", Context.MODE_PRIVATE)
            .getString("ofd_api_token", null)?.trim().orEmpty()
        if (parseCredentials(token) != null) {
            return OfdRegistrationCheck(this, token, isSubscriptionActive(context))()
        }
        return importOfdReceipts(context, this)
    }

    fun isDemoToken(token: String): Boolean =
        token.equals("DEMO", ignoreCase = true) || token.equals("OFD-DEMO", ignoreCase = true)

    fun authHeaders(token: String): Map<String, String> = mapOf("Authorization" to "Bearer $token")

    /**
     * OFD.ru: asks for today's receipts of the register; ОФД / АТОЛ: asks for the receipts list.
     * Any 2xx status confirms the token; a demo token is accepted without a request.
     */
    suspend fun testConnection(token: String): SyncResult {
        val key = token.trim()
        if (key.isEmpty()) return SyncResult(0, "API-токен ОФД / АТОЛ не указан", false)
        if (isDemoToken(key)) return SyncResult(0, "Демо-режим ОФД подключён.", true)
        val credentials = parseCredentials(key)
        return withContext(Dispatchers.IO) {
            try {
                if (credentials != null) {
                    val today = LocalDate.now()
                    fetchReceipts(PosJsonGetFunction.EXECUTE_POS_JSON_GET, credentials, today, today)
                    SyncResult(0, "Подключение к OFD.ru подтверждено.", true)
                } else {
                    val response = httpGet("https://api.ofd.ru/api/Integration/v1/receipts", authHeaders(key))
                    if (response.code in 200..299) {
                        SyncResult(0, "Подключение к ОФД / АТОЛ подтверждено.", true)
                    } else {
                        SyncResult(0, "Ошибка авторизации ОФД / АТОЛ (Код ${response.code})", false)
                    }
                }
            } catch (e: RequestException) {
                SyncResult(0, "Ошибка авторизации OFD.ru (Код ${e.code})", false)
            } catch (e: Exception) {
                SyncResult(0, "Ошибка сети: ${e.localizedMessage}", false)
            }
        }
    }

    /**
     * OFD.ru receipts of the 30 days up to date that are not yet synced, imported as one CSV; a
     * batch is recorded for each receipt the import stored.
     */
    suspend fun importReceipts(credentials: OfdCredentials, date: LocalDate, useAllReceipts: Boolean): SyncResult {
        val newBatches = ArrayList<SyncedBatchEntity>()
        val csv = StringBuilder("Дата;Чек;Клиент;Наименование;Количество;Цена;Сумма\n")
        ReceiptSyncJob(this, credentials, date) { key, item ->
            if (syncedBatchDao.getBatchByHash(key) == null) {
                val receipt = item.invoke() as PosImportReceipt
                for (line in receipt.lines) {
                    line as ReceiptLine
                    val price = line.amount.divide(line.quantity, 2, RoundingMode.HALF_UP)
                    csv.append("${receipt.date};${receipt.id};${receipt.customer};${line.name.replace(";", ",")};${line.quantity};$price;${line.amount}\n")
                }
                newBatches.add(SyncedBatchEntity(key, source.name, 1))
            }
        }
        if (newBatches.isEmpty()) return SyncResult(0, "Новых чеков OFD.ru не обнаружено", true)
        val result = analyticsRepository.importCsv(csv.toString(), useAllReceipts)
        val imported = importedCount(result)
        newBatches.take(imported).forEach { syncedBatchDao.insertBatch(it) }
        val limited = result is FreeChequeSource
        val message = when {
            limited -> "Импортировано $imported из ${newBatches.size} чеков OFD.ru (лимит 3 000 чеков Free-версии)"
            imported > 0 -> "Импортировано $imported фискальных чеков OFD.ru"
            else -> "Новых чеков OFD.ru не обнаружено"
        }
        return SyncResult(imported, message, !limited || imported > 0)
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

/**
 * Runs one import of a service account; a failure other than cancellation becomes a failed result
 * naming the service.
 */
suspend fun runImport(title: String, account: String, block: suspend () -> SyncResult): SyncResult =
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        SyncResult(0, "Ошибка подключения к $title ($account): ${e.localizedMessage}", false)
    }

// Покупатель чека ОФД: ИНН или контакт покупателя, иначе общий покупатель
fun extractClient(receipt: JSONObject): String {
    val inn = receipt.optString("Buyer_Inn", "").takeUnless { it == "null" }.orEmpty()
    val contact = receipt.optString("BuyerPhoneOrAddress", "").ifBlank { receipt.optString("buyer", "") }
    return inn.ifBlank { contact }.ifBlank { "Клиент ОФД" }
}
