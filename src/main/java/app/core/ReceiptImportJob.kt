/*
 * Pulls receipts from the remote receipts API and imports the ones not seen before. It flattens
 * them into a semicolon-separated CSV with one row per position, or one summary row per receipt,
 * and hands that CSV to the analytics repository. Each receipt is keyed by its id or uuid and
 * checked against syncedBatchDao. Batch records are written only after the import, so receipts
 * left unrecorded are offered again on the next run.
 */
package app.core

import com.example.rfmanalytics.data.entities.SyncedBatchEntity
import java.time.LocalDate
import android.content.Context
import kotlinx.coroutines.CancellationException

/**
 * Загружает чеки из API aQsi, пропускает уже импортированные, собирает из них CSV
 * и импортирует его через репозиторий.
 */
suspend fun AqsiApiSource.importReceipts(context: Context): SyncResult {
    val prefs = context.getSharedPreferences("sync_prefs", Context.MODE_PRIVATE)
    // A null token becomes empty after trimming, so both cases stop at the check below.
    val token = prefs.getString("aqsi_api_token", null)?.trim().orEmpty()

    if (token.isEmpty()) {
        return SyncResult(0, "API-ключ aQsi не указан", false)
    }

    val isFree = isSubscriptionActive(context)
    if (isDemoToken(token)) {
        return importDemoReceipts(isFree)
    }

    return try {
        val response = httpGet("https://api.aqsi.ru/pub/v2/Receipts", buildHeaders(token))
        if (response.code !in 200..299) {
            return SyncResult(0, "Ошибка API aQsi (Код ${response.code})", false)
        }

        val receiptsArray = findRows(response.body, "rows", "items", "data")
        val newBatches = mutableListOf<SyncedBatchEntity>()
        val importCsv = java.lang.StringBuilder("Дата;Чек;Клиент;Наименование;Количество;Цена;Сумма\n")

        for (i in 0 until receiptsArray.length()) {
            val receiptObj = receiptsArray.optJSONObject(i) ?: continue
            val receiptId = receiptObj.optString("id", "")
                .ifBlank { receiptObj.optString("uuid", "") }
            val opHash = "aqsi_$receiptId"

            // Проверка дубликатов
            if (receiptId.isNotEmpty() && syncedBatchDao.getBatchByHash(opHash) == null) {
                val content = receiptObj.optJSONObject("content") ?: receiptObj
                // Semicolons in text fields are replaced with commas because the CSV uses
                // semicolons as its delimiter.
                val opRef = receiptObj.optString("number", receiptId.take(8)).replace(";", ",")
                var date = receiptObj.optString("processedAt", "")
                    .ifBlank { receiptObj.optString("createdAt", "") }
                    .ifBlank { receiptObj.optString("date", "") }
                    .take(10).takeIf { it.length == 10 } ?: LocalDate.now().toString()

                val clientName = extractClientName(receiptObj, content).replace(";", ",")
                val positions = content.optJSONArray("positions") ?: receiptObj.optJSONArray("positions")
                var posadded = 0

                if (positions != null) {
                    for (j in 0 until positions.length()) {
                        val pos = positions.optJSONObject(j) ?: continue
                        val itemName = pos.optString("text", "")
                            .ifBlank { pos.optString("name", "Товар aQsi") }.replace(";", ",")

                        var qty = pos.optDouble("quantity", 1.0)
                        // A zero, NaN or infinite quantity becomes 1.0, which also keeps the price
                        // division below finite.
                        if (qty.isInfinite() || qty.isNaN() || qty == 0.0) qty = 1.0

                        var price = pos.optDouble("price", 0.0)
                        // A missing or non-positive price is derived from total: a total of 300
                        // with quantity 3 gives a price of 100. With no total, the price is 100
                        // divided by the quantity.
                        if (!(price > 0)) price = pos.optDouble("total", 100.0) / qty

                        val total = pos.optDouble("total", qty * price)
                        importCsv.append("$date;$opRef;$clientName;$itemName;$qty;$price;$total\n")
                        posadded++
                    }
                }

                // A receipt without readable positions still yields one row for its amount, and
                // that amount defaults to 100 when it is missing or not positive.
                if (posadded == 0) {
                    var sum = receiptObj.optDouble("amount", content.optDouble("amount", 100.0))
                    if (!(sum > 0)) sum = 100.0
                    importCsv.append("$date;$opRef;$clientName;Чек aQsi №$opRef;1;${sum};${sum}\n")
                }

                newBatches.add(SyncedBatchEntity(source = source.name, rowCount = 1, batchHash = opHash))
            }
        }

        var importedCount = 0
        var isFreeLimitHit = false

        if (newBatches.isNotEmpty()) {
            val importResult = analyticsRepository.importCsv(importCsv.toString(), isFree)
            importedCount = importedCount(importResult)
            isFreeLimitHit = importResult is FreeChequeSource

            // Only the first importedCount batches are recorded, matching the count the repository
            // reports.
            for (batch in newBatches.take(importedCount)) {
                syncedBatchDao.insertBatch(batch)
            }
        }

        // The result is marked failed only when the free limit was hit and nothing was imported.
        val isCritical = isFreeLimitHit && importedCount <= 0
        val finalMessage = when {
            isFreeLimitHit -> "Импортировано $importedCount из ${newBatches.size} чеков aQsi (лимит 3 000 чеков Free-версии)"
            importedCount > 0 -> "Импортировано $importedCount чеков с кассы aQsi (Т-Банк / Альфа)"
            else -> "Новых чеков aQsi не обнаружено"
        }

        SyncResult(importedCount, finalMessage, !isCritical)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        SyncResult(0, "Ошибка подключения к aQsi: ${e.localizedMessage}", false)
    }
}
