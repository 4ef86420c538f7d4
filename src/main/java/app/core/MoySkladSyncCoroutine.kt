/*
 * Fetches up to 50 retail sales from the MoySklad API using a token stored in preferences. Sales
 * not yet recorded become CSV rows, which are imported through the analytics repository. Hashes of
 * the imported sales are then saved through the batch DAO so later runs skip them. Every outcome,
 * errors included, comes back as a SyncResult, except cancellation, which is rethrown.
 */
package app.core

import android.content.Context
import com.example.rfmanalytics.data.entities.SyncedBatchEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.syncMoySkladSales(
    context: Context,
    service: MoySkladApiSource
): SyncResult {
    val prefs = context.getSharedPreferences("sync_prefs", android.content.Context.MODE_PRIVATE)
    val token = prefs.getString("moysklad_api_token", null)
    // A missing or empty token returns a failed result before any network call is made.
    if (token.isNullOrEmpty()) {
        return SyncResult(0, "API-Токен МойСклад не указан", false)
    }

    val batchDao = service.syncedBatchDao
    val isFree = isSubscriptionActive(context)

    // Declared outside try so that finally can close the error stream and disconnect even when a
    // later step throws.
    var connection: java.net.HttpURLConnection? = null
    return try {
        // Загружаем последние продажи через стандартный JSON endpoint /entity/retaildemand
        val url =
            java.net.URL(ApiHosts.url("https://api.moysklad.ru/api/remap/1.2/entity/retaildemand?limit=50"))
        val conn = url.openConnection() as java.net.HttpURLConnection
        connection = conn
        conn.requestMethod = "GET"
        conn.setRequestProperty("Authorization", "Bearer $token")
        conn.setRequestProperty("Accept", "application/json;charset=utf-8")
        conn.connectTimeout = 8000
        conn.readTimeout = 8000

        val responseCode = conn.responseCode
        // Any status outside 2xx ends the sync with a failure that carries the code; finally still
        // disconnects.
        if (responseCode !in 200..299) {
            return SyncResult(0, "Ошибка API МойСклад (Код $responseCode)", false)
        }

        // contentEncoding may be null, and Kotlin's nullable equals then returns false, so the
        // plain stream is read.
        val inputStream = if (conn.contentEncoding.equals("gzip", ignoreCase = true)) {
            java.util.zip.GZIPInputStream(conn.inputStream)
        } else {
            conn.inputStream
        }
        val responseText =
            inputStream.bufferedReader(Charsets.UTF_8)
                .use { it.readText() }
        val json = org.json.JSONObject(responseText)
        // A response without a rows array counts as success with nothing imported.
        val rowsArray = json.optJSONArray("rows") ?: return SyncResult(
            0,
            "Нет доступных смен",
            true
        )

        val syncedEntities = mutableListOf<SyncedBatchEntity>()
        val csvBuilder = StringBuilder()
        csvBuilder.append("Дата;Чек;Клиент;Наименование;Количество;Цена;Сумма\n")

        for (i in 0 until rowsArray.length()) {
            val item = rowsArray.getJSONObject(i)
            val id = item.optString("id", "")
            // The hash, for example moysklad_abc for id abc, is both the duplicate check key and
            // the value stored later; entries with an empty id are skipped.
            val hash = "moysklad_$id"

            // Проверяем, не импортировали ли мы эту продажу ранее
            if (id.isNotEmpty() && batchDao.getBatchByHash(hash) == null) {
                val moment = item.optString("moment", "").take(10) // Берем дату (первые 10 символов)
                // Semicolons become commas because the CSV uses ; as its separator; a missing name
                // falls back to the array index.
                val docName = item.optString("name", "Продажа №$i").replace(";", ",")
                // The raw sum is divided by 100, so 12345 gives 123.45; a missing sum gives
                // 1000.0, and anything below 1.0 is raised to 1.0.
                val sum = item.optDouble("sum", 100000.0) / 100.0
                val safeSum = if (sum < 1.0) 1.0 else sum

                // Достаем контрагента, если он есть
                val agentObj = item.optJSONObject("agent")
                // The client is the last path segment of the agent's meta href, so
                // .../counterparty/abc gives abc; no agent or a blank segment gives the
                // retail-buyer default.
                var clientName = agentObj?.optJSONObject("meta")?.optString("href", "") ?: ""
                val lastSlash = clientName.lastIndexOf("/")
                clientName =
                    if (lastSlash != -1) clientName.substring(lastSlash + 1, clientName.length) else clientName
                if (clientName.isBlank()) clientName = "Розничный покупатель"

                // Описание или название по умолчанию
                val desc = item.optString("description", "")
                val itemName = desc.ifBlank { "Розничная продажа ($docName)" }
                    .replace(";", ",")

                // Записываем строку в CSV
                csvBuilder.append("$moment;$docName;$clientName;$itemName;1;$safeSum;$safeSum\n")
                // Each sale adds one CSV row, with quantity 1 and price equal to the total, plus
                // one entity in the same order; the take below depends on that order.
                syncedEntities.add(
                    SyncedBatchEntity(
                        batchHash = hash,
                        source = service.source.name,
                        rowCount = 1
                    )
                )
            }
        }

        // Импортируем CSV через AppServices
        val (count, isLimitReached) = if (syncedEntities.isNotEmpty()) {
            val importResult = service.analyticsRepository.importCsv(csvBuilder.toString(), isFree)
            val actuallyImported = importedCount(importResult)
            // A FreeChequeSource result marks the free-tier limit as reached.
            val limited = importResult is FreeChequeSource

            // Сохраняем хэши только реально импортированных продаж в БД, чтобы они не дублировались
            val importedHashes = syncedEntities.take(actuallyImported)
            importedHashes.forEach { entity ->
                batchDao.insertBatch(entity)
            }
            actuallyImported to limited
        } else {
            0 to false
        }

        // The limit message takes priority over the count, so a capped run reports both the
        // imported count and the number attempted.
        val successMsg = when {
            isLimitReached -> "Импортировано $count из ${syncedEntities.size} продаж МойСклад (лимит 3 000 чеков Free-версии)"
            count > 0 -> "Импортировано $count розничных продаж МойСклад"
            else -> "Новых продаж МойСклад не обнаружено"
        }

        // Success is false only when the limit was hit and nothing was imported.
        val success = !isLimitReached || count > 0
        SyncResult(count = count, message = successMsg, success = success)

    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not reported as a connection error.
        throw e
    } catch (e: Exception) {
        // Any other failure, including JSON parsing, import or DAO errors, becomes a failed result
        // carrying the exception message.
        SyncResult(
            count = 0,
            message = "Ошибка подключения к МойСклад: ${e.localizedMessage}",
            success = false
        )
    } finally {
        // Closing the error stream is best-effort; a failure there is swallowed so that disconnect
        // still runs.
        try {
            connection?.errorStream?.close()
        } catch (_: Exception) {
        }
        connection?.disconnect()
    }
}
