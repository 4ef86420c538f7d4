package app.core

import android.content.Context
import com.example.rfmanalytics.data.entities.SyncedBatchEntity
import java.time.LocalDate
import kotlinx.coroutines.CancellationException

/**
 * Reads sell receipts from the Evotor cloud API (api.evotor.ru) using the API token
 * stored in "sync_prefs".
 *
 * Pipeline: list stores -> for each, fetch SELL documents -> map to CSV rows ->
 * feed CSV text through the analytics repository (so FREE limits apply) ->
 * persist SyncedBatchEntity per doc so re-runs skip already synced documents.
 *
 * The idempotency hash uses the "evotor_" prefix + document id.
 */
class EvotorReceiptSync(
    private val context: Context,
    private val repository: ReceiptImporter2,
) {

    /**
     * Returns a failed result with a user-facing message instead of throwing, except for network
     * and parsing errors, which the catch below reports. Cancellation is rethrown.
     */
    suspend operator fun invoke(): SyncResult {
        val sp = context.getSharedPreferences("sync_prefs", Context.MODE_PRIVATE)
        val token = sp.getString("evotor_api_token", null)?.trim().orEmpty()

        // A missing or whitespace-only token fails here, before any network call.
        if (token.isEmpty()) {
            return SyncResult(0, "API-Токен Эвотор не указан", success = false)
        }

        // Read once, so the demo path and the CSV import use the same limit setting.
        val isFreeVersion = isSubscriptionActive(context)

        // Demo mode: short-circuit to the demo import path.
        val isDemo = token.startsWith("DEMO") || token.startsWith("EVOTOR-DEMO")
        // Demo tokens skip the network, the per-document dedupe and the batch markers.
        if (isDemo) {
            return repository.importDemoReceipts(isFreeVersion)
        }

        return try {
            // 1) Try the store list path, then fall back to the store search path on 404.
            var storesResp: HttpResponse = ReceiptImporter2.fetchJson(
                "https://api.evotor.ru/stores",
                token
            )
            // Only a 404 triggers the second path; any other code goes straight to the status
            // check.
            if (storesResp.code == 404) {
                storesResp = ReceiptImporter2.fetchJson(
                    "https://api.evotor.ru/api/v1/inventories/stores/search",
                    token
                )
            }

            // Any non-2xx from the last path tried ends the whole sync with no import.
            if (storesResp.code !in 200..299) {
                return SyncResult(0, "Ошибка API Эвотор (Код ${storesResp.code})", success = false)
            }

            val storeIds = ReceiptImporter2.parseIdList(storesResp.body)
            if (storeIds.isEmpty()) {
                // No stores counts as success with nothing imported.
                return SyncResult(0, "Магазины Эвотор не найдены", success = true)
            }

            val newBatches = mutableListOf<SyncedBatchEntity>()
            val csvBuilder = StringBuilder()
            csvBuilder.appendLine("Дата;Чек;Клиент;Наименование;Количество;Цена;Сумма")

            for (storeId in storeIds) {
                // 2) Pull sell documents for this store.
                val docsUrl =
                    "https://api.evotor.ru/stores/$storeId/documents?types=SELL"

                val docsResp = ReceiptImporter2.fetchJson(docsUrl, token)
                // A failing store is skipped, and the other stores are still synced.
                if (docsResp.code !in 200..299) continue

                val docsArr = ReceiptImporter2.parseJsonArray(docsResp.body)
                for (i in 0 until docsArr.length()) {
                    val doc = docsArr.optJSONObject(i) ?: continue

                    val docId = doc.optString("id", "")
                        .ifBlank { doc.optString("uuid", "") }
                    val hash = "evotor_$docId"
                    // A document with neither id nor uuid has no stable hash, so it is never
                    // imported.
                    if (docId.isEmpty()) continue
                    // Documents already marked by an earlier run are skipped, which makes re-runs
                    // idempotent.
                    if (repository.syncedBatchDao.getBatchByHash(hash) != null) continue

                    // Takes the first non-blank of four keys and keeps the yyyy-MM-dd prefix. A
                    // value shorter than 10 characters is replaced by today's date.
                    val dateStr = doc.optString("close_date", "")
                        .ifBlank { doc.optString("closeDate", "") }
                        .ifBlank { doc.optString("open_date", "") }
                        .ifBlank { doc.optString("openDate", "") }
                        .take(10)
                        .let { if (it.length == 10) it else LocalDate.now().toString() }

                    // Semicolons are the CSV separator, so they are swapped for commas. A missing
                    // number falls back to the first 8 characters of the id.
                    val checkNumber = doc.optString("number", docId.take(8))
                        .replace(";", ",")

                    val customerName = repository.resolveClientId(doc).replace(";", ",")

                    // 3) Resolve body rows. When no position rows were written,
                    //    add one summary row with the document sum.
                    val rowsBefore = repository.appendPositionRows(
                        csvBuilder,
                        doc,
                        dateStr,
                        checkNumber,
                        customerName
                    )
                    // Zero position rows adds one summary row with quantity 1 and price equal to
                    // sum, from closeResultSum or else sum.
                    if (rowsBefore == 0) {
                        val total = doc.optDouble("closeResultSum", doc.optDouble("sum", 0.0))
                            .let { if (it > 0) it else 0.0 }
                        csvBuilder.appendLine(
                            "$dateStr;$checkNumber;$customerName;" +
                                    "Чек Эвотор №$checkNumber;1;$total;$total"
                        )
                    }

                    newBatches.add(
                        SyncedBatchEntity(
                            batchHash = hash,
                            source = repository.source.name,
                            rowCount = 1,
                        )
                    )
                }
            }

            // When every document was already synced, the import is not called.
            if (newBatches.isEmpty()) {
                return SyncResult(0, "Новых чеков Эвотор не обнаружено", success = true)
            }

            // 4) CSV text -> analytics repository import, which applies the FREE limit.
            val receiptsText = csvBuilder.toString()
            val repoSource = repository.analyticsRepository.importCsv(receiptsText, isFreeVersion)

            val importedRecords = importedCount(repoSource)
            val wasFreeLimitHit = repoSource is FreeChequeSource
            val safeRecordsImported = importedRecords

            // Markers are saved only for the first importedRecords documents in fetch order. The
            // rest stay unmarked and are fetched again next run.
            val batchesToPersist = newBatches
                .take(safeRecordsImported)

            batchesToPersist.forEach { repository.syncedBatchDao.insertBatch(it) }

            val msg = when {
                wasFreeLimitHit ->
                    "Импортировано $safeRecordsImported из ${newBatches.size} чеков Эвотор (лимит 3 000 чеков Free-версии)"
                importedRecords > 0 ->
                    "Импортировано $importedRecords чеков со смарт-терминала Эвотор"
                else ->
                    "Новых чеков Эвотор не обнаружено"
            }
            // Fails only when the limit was hit and nothing was imported.
            SyncResult(importedRecords, msg, success = !wasFreeLimitHit || importedRecords > 0)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any exception, including one from a DAO insert, ends up here. Markers inserted
            // before it stay saved.
            SyncResult(0, "Ошибка подключения к Эвотор: ${e.localizedMessage}", success = false)
        }
    }
}
