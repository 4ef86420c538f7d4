/*
 * Turns receipts from a remote cash-register service into rows for the analytics importer and
 * checks access tokens for that service. syncReceipts delegates the whole sync to a runner built
 * with this importer. The demo import feeds a fixed CSV to the same importCsv path and records a
 * batch hash through syncedBatchDao so that it runs once. fetchJson blocks on the network, so
 * testConnection calls it on Dispatchers.IO.
 */
package app.core

import android.content.Context
import com.example.rfmanalytics.data.entities.SyncedBatchEntity
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class ReceiptImporter2(
    val analyticsRepository: TransactionCategorizer,
    val syncedBatchDao: SyncedBatchDao
) {
    
    val source: ReceiptSource = ReceiptSource.EVOTOR_API

    /**
     * Builds the runner with this importer and invokes it at once; the result comes wholly from
     * that runner.
     */
    suspend fun syncReceipts(context: Context): SyncResult = EvotorReceiptSync(context, this)()

    /**
     * Asks for the store list with the token (the search path after a 404); any 2xx status
     * confirms it. A demo token is accepted without a request.
     */
    suspend fun testConnection(token: String): SyncResult {
        // Trimmed first, so a whitespace-only token counts as missing and the header never carries
        // stray spaces.
        val key = token.trim()
        if (key.isEmpty()) return SyncResult(0, "API-Токен Эвотор не указан", false)
        if (key.startsWith("DEMO") || key.startsWith("EVOTOR-DEMO")) return SyncResult(0, "Демо-режим Эвотор подключён.", true)
        return withContext(Dispatchers.IO) {
            try {
                var response = fetchJson("https://api.evotor.ru/stores", key)
                // Only a 404 triggers the second request; any other failure is reported with its
                // code.
                if (response.code == 404) {
                    response = fetchJson("https://api.evotor.ru/api/v1/inventories/stores/search", key)
                }
                if (response.code in 200..299) {
                    SyncResult(0, "Подключение к Эвотор подтверждено.", true)
                } else {
                    SyncResult(0, "Ошибка авторизации Эвотор (Код ${response.code})", false)
                }
            } catch (e: Exception) {
                SyncResult(0, "Ошибка сети: ${e.localizedMessage}", false)
            }
        }
    }

    /**
     * Appends one row per receipt position to builder and returns how many were added;
     * positionSourceId fills the client column.
     */
    fun appendPositionRows(builder: StringBuilder, json: JSONObject, time: String, docNo: String, positionSourceId: String): Int {
        var added = 0
        val positions = json.optJSONObject("body")?.optJSONArray("positions")

        if (positions != null) {
            for (i in 0 until positions.length()) {
                val p = positions.optJSONObject(i) ?: continue
                
                var name = p.optString("product_name", "")
                if (name.isBlank()) {
                    name = p.optString("commodityName", "")
                }
                if (name.isBlank()) {
                    name = p.optString("name", "Позиция Эвотор")
                }
                // Semicolons inside names would shift the row's columns, so they become commas.
                name = name.replace(";", ",")

                // Zero, NaN or infinite quantities become 1, which also keeps the division below
                // finite.
                var qty = p.optDouble("quantity", 1.0)
                if (qty.isInfinite() || qty.isNaN() || qty == 0.0) {
                    qty = 1.0
                }

                var price = p.optDouble("price", 0.0)
                // The negated test also catches NaN. Example: no price, sum 300 and quantity 2
                // give 150.0; with no sum either, price is 100.0 divided by the quantity.
                if (!(price > 0.0)) {
                    val sum = p.optDouble("sum", 100.0)
                    price = sum / qty
                }

                // Total is sum when present, otherwise quantity times price: quantity 2 at price
                // 89.0 gives 178.0.
                val total = p.optDouble("sum", qty * price)

                // Добавляем строку CSV-формата: Дата;ЧекID;Клиент;Товар;Количество;Цена;Сумма
                val line = "$time;$docNo;$positionSourceId;$name;$qty;$price;$total\n"
                builder.append(line) 

                added++
            }
        }
        
        // Если из positions ничего не добавлено, берём позиции из транзакций REGISTER_POSITION
        if (added == 0) {
            // Reached only when positions is missing or yields no object entries; transactions of
            // any other type are ignored.
            val transactions = json.optJSONArray("transactions")
            if (transactions != null) {
                for (i in 0 until transactions.length()) {
                    val tx = transactions.optJSONObject(i) ?: continue
                    val txType = tx.optString("type", "")
                    
                    if (txType == "REGISTER_POSITION") {
                        // Here commodityName is tried before product_name, the reverse of the
                        // positions branch.
                        var name = tx.optString("commodityName", "")
                        if (name.isBlank()) {
                             name = tx.optString("product_name", "")
                        }
                        if (name.isBlank()) {
                             name = tx.optString("name", "Позиция Эвотор")
                        }
                        name = name.replace(";", ",")
                        
                        var qty = tx.optDouble("quantity", 1.0)
                        if (qty.isInfinite() || qty.isNaN() || qty == 0.0) {
                            qty = 1.0
                        }
                        
                        var price = tx.optDouble("price", 0.0)
                        if (!(price > 0.0)) {
                            val sum = tx.optDouble("sum", 100.0)
                            price = sum / qty
                        }
                        val total = tx.optDouble("sum", qty * price)
                        
                        val line = "$time;$docNo;$positionSourceId;$name;$qty;$price;$total\n"
                        builder.append(line) 
                        added++
                    }
                }
            }
        }
        
        return added
    }

    /**
     * Returns the first non-blank of six identifiers, extras before root; the phone key is
     * clientPhone in extras but client_phone at the root. Otherwise it returns cust_unknown.
     */
    fun resolveClientId(json: JSONObject): String {
        val extras = json.optJSONObject("extras")
        if (extras != null) {
            val extrasClient = extras.optString("client_id", "")
            if (!extrasClient.isBlank()) return extrasClient
            
            val clientPhone = extras.optString("clientPhone", "")
            if (!clientPhone.isBlank()) return clientPhone
            
            val cardNumber = extras.optString("card_number", "")
            if (!cardNumber.isBlank()) return cardNumber
        }

        val rootClient = json.optString("client_id", "")
        if (!rootClient.isBlank()) return rootClient

        val rootPhone = json.optString("client_phone", "")
        if (!rootPhone.isBlank()) return rootPhone

        val rootCard = json.optString("card_number", "")
        if (!rootCard.isBlank()) return rootCard

        return "cust_unknown"
    }

    suspend fun importDemoReceipts(importOption: Boolean): SyncResult {
        // Проверяем, импортировались ли уже демо-данные
        if (syncedBatchDao.getBatchByHash("evotor_demo_shift_1") != null) {
            return SyncResult(0, "Новых чеков Эвотор (Демо) не обнаружено", true)
        }

        // Rows are dated relative to the day of the call, in ISO yyyy-MM-dd form.
        val today = LocalDate.now()
        val yesterday = today.minusDays(1)
        val twoDaysAgo = today.minusDays(2)

        // Демо-чеки Эвотор в CSV-формате
        val simulatedCsv = buildString {
            append("Дата;Чек;Клиент;Наименование;Количество;Цена;Сумма\n")
            // Сегодня
            append("${today};EV-1041;cust_evotor_101;МОЛОКО БЗМЖ 3.2% 930МЛ;2;89.0;178.0\n")
            append("${today};EV-1041;cust_evotor_101;ХЛЕБ БЕЛЫЙ НАРЕЗНОЙ 400Г;1;48.0;48.0\n")
            append("${today};EV-1042;cust_evotor_102;КОФЕ ЗЕРНОВОЙ АРАБИКА 250Г;1;460.0;460.0\n")
            
            // Вчера
            append("${yesterday};EV-1043;cust_evotor_101;ТВОРОГ БЗМЖ 5% 200Г;2;115.0;230.0\n")
            append("${yesterday};EV-1044;cust_evotor_103;ГЕЛЬ ДЛЯ СТИРКИ 1.5Л;1;390.0;390.0\n")
            
            // Позавчера
            append("${twoDaysAgo};EV-1045;cust_evotor_104;ЧАЙ ЧЕРНЫЙ ЛИСТОВОЙ 100Г;1;185.0;185.0\n")
        }
        
        // Обрабатываем CSV через стандартный метод импорта аналитики
        val importRes = analyticsRepository.importCsv(simulatedCsv, importOption)
        val inserted = importedCount(importRes)
        
        if (importRes is ImportSuccess && inserted > 0) {
            val batch = SyncedBatchEntity(
                batchHash = "evotor_demo_shift_1",
                source = source.name, // Указываем источник
                rowCount = inserted
            )
            syncedBatchDao.insertBatch(batch)
        }

        val hasImported = inserted > 0
        // The limit wording is chosen when the result is a FreeChequeSource; both variants start
        // with the inserted count.
        val msg = "Импортировано $inserted" + (if (importRes is FreeChequeSource) " чеков Эвотор (достигнут лимит 3 000 чеков Free-версии)" else " чеков со смарт-терминала Эвотор")
        
        // The last field is false when nothing was inserted, while the already-imported early
        // return passes true.
        return SyncResult(inserted, msg, hasImported)
    }

    companion object Fetch {
        /**
         * Performs one blocking GET with the token in two headers and 8-second timeouts, returning
         * the status and body text; the URL goes through ApiHosts.url first and the connection is
         * always disconnected.
         */
        fun fetchJson(url: String, token: String): HttpResponse {
            val connection = URL(ApiHosts.url(url)).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "GET"
                connection.setRequestProperty("Authorization", "Bearer $token")
                connection.setRequestProperty("X-Authorization", token)
                connection.setRequestProperty("Accept", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                connection.connectTimeout = 8_000
                connection.readTimeout = 8_000

                // Network failures throw here and reach the caller after disconnect runs.
                val code = connection.responseCode
                
                val isSuccess = code in 200..299
                // Error bodies are read too, so callers see the server's error text; a null
                // errorStream yields empty text.
                val stream = if (isSuccess) connection.inputStream else connection.errorStream

                val text = if (stream == null) {
                    ""
                } else {
                    // Because the request asks for gzip itself, the body is unwrapped here when
                    // the response says it is gzip-encoded.
                    val reader = if ("gzip".equals(connection.contentEncoding, ignoreCase = true)) {
                        BufferedReader(InputStreamReader(GZIPInputStream(stream), Charsets.UTF_8))
                    } else {
                        BufferedReader(InputStreamReader(stream, Charsets.UTF_8))
                    }

                    reader.use { it.readText() }
                }

                return HttpResponse(code, text)
            } finally {
                connection.disconnect()
            }
        }

        /**
         * Collects ids in array order, using uuid when id is blank and skipping entries with
         * neither; duplicates are kept. Example: [{id:a},{uuid:b},{}] gives [a, b].
         */
        fun parseIdList(jsonText: String): ArrayList<String> {
            val array = parseJsonArray(jsonText)
            val ids = ArrayList<String>()
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                var id = item.optString("id", "")
                if (id.isBlank()) {
                    id = item.optString("uuid", "")
                }
                if (!id.isBlank()) {
                    ids.add(id)
                }
            }
            return ids
        }

        /**
         * Accepts a top-level array or an object with an items array; blank text or an object
         * without items gives an empty array, while malformed JSON throws JSONException.
         */
        fun parseJsonArray(raw: String): JSONArray {
            val clean = raw.trim()
            if (clean.isEmpty()) return JSONArray()
            
            // Либо массив верхнего уровня, либо объект с полем "items"
            val arr = if (clean.startsWith("[")) {
                JSONArray(clean)
            } else {
                val obj = JSONObject(clean)
                obj.optJSONArray("items") ?: JSONArray()
            }
            return arr
        }
    }
}
