/*
 * Imports fiscal receipts from the OFD API into analytics as one semicolon-separated CSV. It reads
 * the token from shared preferences and hands demo tokens to repository.importDemo. Otherwise it
 * fetches receipts over HTTP and skips any whose "ofd_<id>" hash the synced-batch DAO already
 * holds. It writes one row per item, or one row for a receipt with no items. The CSV goes to
 * importCsv in a single call, and batch hashes are inserted only afterwards, capped at the
 * imported count. Any exception other than cancellation becomes a failed SyncResult.
 */
package app.core

import android.content.Context
import com.example.rfmanalytics.data.entities.SyncedBatchEntity
import java.time.LocalDate
import kotlin.coroutines.cancellation.CancellationException

/**
 * Импорт фискальных чеков через API ОФД / АТОЛ.
 *
 * Чеки, уже загруженные ранее (по хешу "ofd_<id>"), пропускаются.
 * Новые чеки собираются в CSV и передаются на импорт.
 */
suspend fun importOfdReceipts(
    context: Context,
    repository: OfdApiSource
): SyncResult {
    val prefs = context.getSharedPreferences("sync_prefs", Context.MODE_PRIVATE)
    // A missing or whitespace-only token becomes empty, so it fails here before any network call.
    val token = prefs.getString("ofd_api_token", null)?.trim().orEmpty()
    if (token.isEmpty()) {
        return SyncResult(0, "API-токен ОФД / АТОЛ не указан", false)
    }
    val isFreeTier = isSubscriptionActive(context)
    if (repository.isDemoToken(token)) {
        return repository.importDemo(isFreeTier)
    }

    return try {
        val receiptsUrl = "https://api.ofd.ru/api/Integration/v1/receipts"
        val response = httpGet(receiptsUrl, repository.authHeaders(token))
        // Any non-2xx status returns a failure without reading the body.
        if (response.code !in 200..299) {
            return SyncResult(0, "Ошибка API ОФД / АТОЛ (Код ${response.code})", false)
        }

        val receipts = findJsonRows(response.body, "Data", "receipts", "items", "rows")
        val entities = mutableListOf<SyncedBatchEntity>()
        val csvRows = StringBuilder("Дата;Чек;Клиент;Наименование;Количество;Цена;Сумма\n")
        val batchDao = repository.syncedBatchDao

        for (i in 0 until receipts.length()) {
            val r = receipts.optJSONObject(i) ?: continue
            val receiptId = r.optString("Id", "")
                .ifBlank { r.optString("id", "") }
                .ifBlank { r.optString("DocNumber", "") }
            if (receiptId.isEmpty()) continue

            val hash = "ofd_$receiptId"
            // A receipt whose hash is already stored was imported by an earlier sync and produces
            // no CSV row.
            if (batchDao.getBatchByHash(hash) != null) continue

            val docNumRaw = r.optString("DocNumber", r.optString("number", receiptId.take(8)))
            // Semicolons are the CSV delimiter, so they are replaced in every free-text field.
            val docNum = docNumRaw.replace(";", ",")
            val dateRaw = r.optString("DocDateTime", "").ifBlank { r.optString("date", "") }
            // Only the first ten characters are kept; a shorter or missing value falls back to
            // today's date.
            val date = dateRaw.take(10).takeIf { it.length == 10 } ?: LocalDate.now().toString()
            val client = extractClient(r).replace(";", ",")

            val items = r.optJSONArray("Items") ?: r.optJSONArray("items")
            var validItemsFound = 0

            if (items != null) {
                for (j in 0 until items.length()) {
                    val item = items.optJSONObject(j) ?: continue
                    val nameRaw = item.optString("Name", "").ifBlank {
                        item.optString("name", "Товар ОФД")
                    }
                    val name = nameRaw.replace(";", ",")
                    val qtyRaw = item.optDouble("Quantity", item.optDouble("quantity", 1.0))
                    // A zero, NaN or infinite quantity becomes 1.0, which also keeps the division
                    // below finite.
                    val qty = if (qtyRaw.isNaN() || qtyRaw.isInfinite() || qtyRaw == 0.0) 1.0 else qtyRaw

                    val priceRaw = item.optDouble("Price", item.optDouble("price", 0.0))
                    val isInKopecks = item.optBoolean("InKopecks", false) || r.optBoolean("InKopecks", false)
                    val rawPrice = if (isInKopecks) priceRaw / 100.0 else priceRaw

                    val totalRaw = item.optDouble("Total", item.optDouble("sum", rawPrice * qty))
                    // A total is divided only when it was read from the item, because the fallback
                    // rawPrice * qty is already converted. For example, Price 15000 in kopecks
                    // with qty 2 and no Total gives 150.0 and 300.0.
                    val rawTotal = if (isInKopecks && (item.has("Total") || item.has("sum"))) totalRaw / 100.0 else totalRaw

                    // A non-positive price is derived from the total, so a total of 300 with qty 2
                    // gives a unit price of 150.
                    val unitPrice = rawPrice.takeIf { it > 0.0 } ?: (rawTotal / qty)
                    csvRows.append("$date;$docNum;$client;$name;$qty;$unitPrice;$rawTotal\n")
                    validItemsFound++
                }
            }

            // Чек без позиций записывается одной строкой на его общую сумму
            if (validItemsFound == 0) {
                // A missing or non-positive sum becomes 100.0.
                val rawSum = r.optDouble("TotalSumm", r.optDouble("sum", 100.0)).takeIf { it > 0.0 } ?: 100.0
                csvRows.append("$date;$docNum;$client;Чек ОФД №$docNum;1;$rawSum;$rawSum\n")
            }

            entities.add(
                SyncedBatchEntity(
                    batchHash = hash,
                    source = repository.source.name,
                    rowCount = 1
                )
            )
        }

        var imported = 0
        var truncated = false
        if (entities.isNotEmpty()) {
            val result = repository.analyticsRepository.importCsv(csvRows.toString(), isFreeTier)
            imported = importedCount(result)
            truncated = result is FreeChequeSource
            // Receipts past the imported count get no stored hash, so a later sync offers them
            // again.
            val toInsert = entities.take(imported)
            toInsert.forEach { batchDao.insertBatch(it) }
        }

        // A sync fails only when the import was truncated and nothing was imported.
        val success = !truncated || imported > 0
        val msg = when {
            truncated -> "Импортировано $imported из ${entities.size} чеков ОФД (лимит 3 000 чеков Free-версии)"
            imported > 0 -> "Импортировано $imported фискальных чеков через ОФД / АТОЛ"
            else -> "Новых чеков ОФД не обнаружено"
        }
        SyncResult(imported, msg, success)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops, instead of being reported as a
        // connection error.
        throw e
    } catch (e: Exception) {
        SyncResult(0, "Ошибка подключения к ОФД / АТОЛ: ${e.localizedMessage}", false)
    }
}
