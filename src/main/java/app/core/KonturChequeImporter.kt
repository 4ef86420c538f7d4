/*
 * Pulls receipts from the Kontur.Market API and passes them to the analytics import as one
 * semicolon-separated CSV. It reads the token from private preferences, uses demo data for demo
 * tokens, lists shop ids, then fetches each shop's receipts, skipping any whose hash is already
 * stored. After the import it stores the hashes of as many receipts as were imported and returns a
 * SyncResult with a count, a message and a success flag.
 */
package app.core

import android.content.Context
import com.example.rfmanalytics.data.entities.SyncedBatchEntity
import java.time.LocalDate
import kotlinx.coroutines.CancellationException

class KonturChequeImporter(
    private val context: Context,
    private val market: KonturMarketImporter,
) {
    suspend fun run(): SyncResult {
        val sharedPrefs = context.getSharedPreferences("sync_prefs", Context.MODE_PRIVATE)
        // A missing or whitespace-only token trims to empty, so both fail the check below.
        val token = sharedPrefs.getString("kontur_api_token", null)?.trim().orEmpty()
        if (token.isEmpty()) {
            return SyncResult(0, "API-ключ Контур.Маркет не указан", false)
        }
        val isPremium = isSubscriptionActive(context)
        // Demo tokens match case-insensitively and skip the network entirely.
        if (token.equals("DEMO", ignoreCase = true) || token.equals("KONTUR-DEMO", ignoreCase = true)) {
            return market.importDemoReceipts(isPremium)
        }
        return try {
            val u = "https://api.kontur.ru/market/v1/shops"
            val f = market.fetch(u, token)
            // A non-2xx shop list fails the whole sync, while a failing shop below is only
            // skipped.
            if (f.code !in 200..299) {
                return SyncResult(0, "Ошибка API Контур.Маркет (Код ${f.code})", false)
            }
            val t = f.body
            val ids = market.parseIds(t)
            // No shops counts as success with nothing imported.
            if (ids.isEmpty()) {
                return SyncResult(0, "Торговые точки Контур.Маркет не найдены", true)
            }
            val entities = ArrayList<SyncedBatchEntity>()
            val r = StringBuilder("Дата;Чек;Клиент;Наименование;Количество;Цена;Сумма\n")
            for (id in ids) {
                val conn = "https://api.kontur.ru/market/v1/shops/$id/cheques"
                val res = market.fetch(conn, token)
                if (res.code !in 200..299) continue
                val arr = market.parseItems(res.body)
                for (i in 0 until arr.length()) {
                    val ch = arr.optJSONObject(i) ?: continue
                    val idCheck = ch.optString("id", "")
                    val hash = "kontur_$idCheck"
                    // The hash is built first, but a receipt without an id is dropped before the
                    // hash is used.
                    if (idCheck.isEmpty()) continue
                    // Receipts already synced earlier are skipped
                    if (market.syncedBatchDao.getBatchByHash(hash) != null) continue
                    // Semicolons become commas so text fields cannot split CSV columns; a missing
                    // number falls back to the first 8 characters of the id.
                    val number = ch.optString("number", idCheck.take(8)).replace(";", ",")
                    var time = ch.optString("time", "")
                    if (time.isBlank()) {
                        time = ch.optString("date", "")
                    }
                    // A time of at least ten characters gives its first ten as the date; a shorter
                    // or blank value falls back to today.
                    val date = time.take(10).takeIf { it.length == 10 } ?: LocalDate.now().toString()
                    val client = market.customerName(ch).replace(";", ",")
                    val lines = ch.optJSONArray("lines") ?: ch.optJSONArray("positions")
                    var lineCount = 0
                    if (lines != null) {
                        for (j in 0 until lines.length()) {
                            val line = lines.optJSONObject(j) ?: continue
                            val name = line.optString("name", "")
                                .ifBlank { line.optString("productName", "Товар Контур.Маркет") }
                                .replace(";", ",")
                            // count takes priority over quantity, and 1.0 is used when neither is
                            // present.
                            val rawQuantity = line.optDouble("count", line.optDouble("quantity", 1.0))
                            val quantity =
                                if (!rawQuantity.isInfinite() && !rawQuantity.isNaN() && rawQuantity != 0.0) rawQuantity else 1.0
                            var price = line.optDouble("price", 0.0)
                            // A price that is not positive is derived from the line sum: a sum of
                            // 300.0 with quantity 2.0 gives 150.0, and with no sum it is 100.0 /
                            // quantity.
                            if (!(price > 0.0)) {
                                price = line.optDouble("sum", 100.0) / quantity
                            }
                            // The sum column takes the line's sum if present, otherwise quantity ×
                            // price.
                            r.append("$date;$number;$client;$name;$quantity;$price;${line.optDouble("sum", quantity * price)}\n")
                            lineCount++
                        }
                    }
                    // Receipts without positions become a single summary line
                    if (lineCount == 0) {
                        // Falls back from sum to totalSum to 100.0; a total that is not positive
                        // is forced to 100.0 below.
                        var total = ch.optDouble("sum", ch.optDouble("totalSum", 100.0))
                        if (!(total > 0.0)) {
                            total = 100.0
                        }
                        r.append("$date;$number;$client;Продажа Контур.Маркет №$number;1;$total;$total\n")
                    }
                    // One entity per receipt, in CSV order, with rowCount 1 however many lines the
                    // receipt produced.
                    entities.add(SyncedBatchEntity(batchHash = hash, source = market.source.name, rowCount = 1))
                }
            }
            var totalImported = 0
            var limited = false
            if (entities.isNotEmpty()) {
                val result = market.analyticsRepository.importCsv(r.toString(), isPremium)
                totalImported = importedCount(result)
                // A FreeChequeSource result marks the import as capped by the free limit.
                limited = result is FreeChequeSource
                // Only the receipts accepted by the importer are recorded as synced
                for (entity in entities.take(totalImported)) {
                    market.syncedBatchDao.insertBatch(entity)
                }
            }
            val message = when {
                limited -> "Импортировано $totalImported из ${entities.size} чеков Контур.Маркет (лимит 3 000 чеков Free-версии)"
                totalImported > 0 -> "Импортировано $totalImported чеков с кассы Контур.Маркет"
                else -> "Новых чеков Контур.Маркет не обнаружено"
            }
            // Reports failure only when the limit was hit and nothing was imported.
            SyncResult(totalImported, message, !limited || totalImported > 0)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            SyncResult(0, "Ошибка подключения к Контур.Маркет: ${e.localizedMessage}", false)
        }
    }
}
