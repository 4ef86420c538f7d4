package app.core

import android.content.Context
import com.example.rfmanalytics.data.entities.SyncedBatchEntity

import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.util.zip.GZIPInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

// KonturMarketImporter
// --------------------
// Интеграция с API Kontur.Market:
//  - HTTP-запросы (fetch)
//  - парсинг JSON (parseItems / parseIds / customerName)
//  - демо-импорт чеков (importDemoReceipts)
class KonturMarketImporter(
    analyticsRepository: TransactionCategorizer,
    syncedBatchDao: SyncedBatchDao
) : KonturMarketApi(analyticsRepository, syncedBatchDao) {

    /**
     * The name of this source is saved with each registered demo batch, next to its hash and row
     * count.
     */
    val source = ReceiptSource.KONTUR_MARKET

    /**
     * Hands the context and this importer to a new KonturChequeImporter and returns whatever its
     * run produces.
     */
    suspend fun syncReceipts(context: Context): SyncResult = KonturChequeImporter(context, this).run()

    /**
     * Asks for the shop list with the API key; any 2xx status confirms it. A demo key is accepted
     * without a request.
     */
    suspend fun testConnection(token: String): SyncResult {
        // Trimming means a key pasted with spaces or a trailing newline is both checked and sent
        // without them.
        val key = token.trim()
        if (key.isEmpty()) return SyncResult(0, "API-ключ Контур.Маркет не указан", false)
        // Both demo spellings match without regard to case, so " kontur-demo " passes after
        // trimming and returns success with no network call.
        if (key.equals("DEMO", ignoreCase = true) || key.equals("KONTUR-DEMO", ignoreCase = true)) {
            return SyncResult(0, "Демо-режим Контур.Маркет подключён.", true)
        }
        // fetch blocks on HttpURLConnection, so it runs on the IO dispatcher and not on the
        // caller's thread.
        return withContext(Dispatchers.IO) {
            try {
                val response = fetch("https://api.kontur.ru/market/v1/shops", key)
                // Only the status is checked and the body is ignored, so a 401 or a 301 both give
                // a failed result that shows the code.
                if (response.code in 200..299) {
                    SyncResult(0, "Подключение к Контур.Маркет подтверждено.", true)
                } else {
                    SyncResult(0, "Ошибка авторизации Контур.Маркет (Код ${response.code})", false)
                }
            } catch (e: Exception) {
                // Exceptions thrown by fetch, timeouts among them, become a failed result that
                // carries the exception's message.
                SyncResult(0, "Ошибка сети: ${e.localizedMessage}", false)
            }
        }
    }

    // Общий helper для исходящих GET-запросов (с поддержкой gzip)
    fun fetch(url: String, apiKey: String): HttpResponse {
        val conn = URL(ApiHosts.url(url)).openConnection() as HttpURLConnection
        try {
            conn.requestMethod = "GET"
            conn.setRequestProperty("x-kontur-apikey", apiKey)
            conn.setRequestProperty("Accept", "application/json")
            conn.setRequestProperty("Accept-Encoding", "gzip")
            // Both values are in milliseconds, so a stalled connect or read throws after 8
            // seconds.
            conn.connectTimeout = 8000
            conn.readTimeout = 8000

            // Reading responseCode sends the request. A non-2xx body comes from errorStream, which
            // can be null, and orEmpty then turns that into an empty body.
            val code = conn.responseCode
            val rawStream = if (code in 200..299) conn.inputStream else conn.errorStream
            val body = rawStream?.let { stream ->
                val reader = if ("gzip".equals(conn.contentEncoding, ignoreCase = true)) {
                    GZIPInputStream(stream)
                } else {
                    stream
                }
                // use closes the reader and the stream under it before the finally block
                // disconnects.
                reader.bufferedReader(Charsets.UTF_8).use { it.readText() }
            }.orEmpty()

            return HttpResponse(code, body)
        } finally {
            // Runs even when reading or decompressing throws, so the connection is released on
            // every path.
            conn.disconnect()
        }
    }

    // Pure-functions / Mappers
    // -------------------------
    // Все парсинг-методы ниже не имеют side-effects и не мутируют состояние.

    // Принимает как массив, так и объект с полем "items"
    fun parseItems(text: String): JSONArray {
        val body = text.trim()
        // Blank text gives an empty array rather than a JSON parse error.
        if (body.isEmpty()) return JSONArray()
        return if (body.startsWith("[")) {
            JSONArray(body)
        } else {
            // An object with no "items" array, e.g. {"error":"x"}, yields an empty array, while
            // malformed text still throws from the constructor.
            JSONObject(body).optJSONArray("items") ?: JSONArray()
        }
    }

    fun parseIds(text: String): ArrayList<String> {
        val array = parseItems(text)
        val ids = ArrayList<String>()
        for (i in 0 until array.length()) {
            // Entries that are not objects are skipped, as are missing or blank ids, e.g.
            // [{"id":"a"},{"id":""},5] gives ["a"].
            val obj = array.optJSONObject(i) ?: continue
            val id = obj.optString("id", "")
            if (id.isBlank()) continue
            ids.add(id)
        }
        return ids
    }

    // Идентификатор покупателя: customerId, затем номер карты, затем телефон
    fun customerName(json: JSONObject): String {
        // ifBlank turns empty or whitespace values into null so the elvis chain falls through,
        // e.g. customerId " " with cardNumber "123" gives "123".
        val customerId = json.optString("customerId", "").ifBlank { null }
        val cardNumber = json.optString("cardNumber", "").ifBlank { null }
        val clientPhone = json.optString("clientPhone", "").ifBlank { null }
        return customerId ?: cardNumber ?: clientPhone ?: "Покупатель Контур"
    }

    suspend fun importDemoReceipts(forceImport: Boolean): SyncResult {
        // The hash is fixed, so once the demo batch is registered every later call returns success
        // with zero rows.
        val batchHash = "kontur_demo_shift_1"
        val existing = syncedBatchDao.getBatchByHash(batchHash)
        if (existing != null) {
            return SyncResult(0, "Новых чеков Контур.Маркет (Демо) не обнаружено", true)
        }

        // Row dates are relative to the current day, spanning today, yesterday and the day before.
        val today = LocalDate.now()
        val t = today.toString()
        val y = today.minusDays(1).toString()
        val d = today.minusDays(2).toString()

        // Пример демо-данных в формате CSV
        val csv = buildString {
            appendLine("Дата;Чек;Клиент;Наименование;Количество;Цена;Сумма")
            appendLine("$t;KM-2011;cust_kontur_201;КЕФИР БЗМЖ 2.5% 900Г;1;78.0;78.0")
            appendLine("$t;KM-2011;cust_kontur_201;КРУПА ГРЕЧНЕВАЯ 900Г;1;94.0;94.0")
            appendLine("$t;KM-2012;cust_kontur_202;СЫР ТВОР. АЛЬМЕТТЕ 150Г;1;165.0;165.0")
            appendLine("$y;KM-2013;cust_kontur_203;ШОК. АЛЕНКА МОЛ. 100Г;2;95.0;190.0")
            appendLine("$y;KM-2014;cust_kontur_201;МОЛОКО БЗМЖ 3.2% 930МЛ;1;85.0;85.0")
            appendLine("$d;KM-2015;cust_kontur_204;ВОДА АКВА МИНЕРАЛЕ 1Л;2;65.0;130.0")
        }
        val res = analyticsRepository.importCsv(csv, forceImport)
        val imported = importedCount(res)
        val isSuccess = imported > 0

        // Регистрируем партию в БД, чтобы демо-чеки не импортировались повторно
        if (res is ImportSuccess && imported > 0) {
            syncedBatchDao.insertBatch(SyncedBatchEntity(batchHash = batchHash, source = source.name, rowCount = imported))
        }
        
        // The wording depends on the result type: a FreeChequeSource result mentions the
        // Free-version limit, and any other result gets the generic till wording.
        val suffix = if (res is FreeChequeSource) " чеков Контур.Маркет (достигнут лимит 3 000 чеков Free-версии)" else " чеков с кассы Контур.Маркет"
        return SyncResult(imported, "Импортировано $imported$suffix", isSuccess)
    }
}
