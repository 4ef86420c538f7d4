package app.core

import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPInputStream

/**
 * Status code and body text of one GET to a cash-register or fiscal-data API.
 */
data class HttpResponse(val code: Int, val body: String)

/**
 * The API hosts the sync clients call. The setting "rfm.api.base_url" (a system property) points
 * every client at another server, which then sees the real host as the first path segment:
 * https://api.evotor.ru/stores becomes <base>/api.evotor.ru/stores. Unset, the real hosts are used.
 */
object ApiHosts {
    const val BASE_URL_SETTING = "rfm.api.base_url"

    fun url(url: String): String {
        val base = System.getProperty(BASE_URL_SETTING)?.trimEnd('/')
        if (base.isNullOrBlank() || !url.startsWith("https://")) return url
        return base + "/" + url.removePrefix("https://")
    }
}

/**
 * GET with the given headers; a non-2xx response returns its error body instead of throwing, and
 * a gzip body is unpacked. Network failures and timeouts throw.
 */
fun httpGet(url: String, headers: Map<String, String>): HttpResponse {
    val conn = URL(ApiHosts.url(url)).openConnection() as HttpURLConnection
    try {
        conn.requestMethod = "GET"
        headers.forEach { (name, value) -> conn.setRequestProperty(name, value) }
        conn.setRequestProperty("Accept", "application/json")
        conn.setRequestProperty("Accept-Encoding", "gzip")
        conn.connectTimeout = 8000
        conn.readTimeout = 8000
        val code = conn.responseCode
        val stream = if (code in 200..299) conn.inputStream else conn.errorStream
        val body = stream?.let {
            val input = if ("gzip".equals(conn.contentEncoding, ignoreCase = true)) GZIPInputStream(it) else it
            input.bufferedReader(Charsets.UTF_8).use { reader -> reader.readText() }
        }.orEmpty()
        return HttpResponse(code, body)
    } finally {
        conn.disconnect()
    }
}

/**
 * Rows of a JSON response: a top-level array, or the first of keys that holds an array in the
 * top-level object. Blank text, or an object without any of the keys, gives an empty array;
 * malformed JSON throws JSONException.
 */
fun findJsonRows(body: String, vararg keys: String): org.json.JSONArray {
    val text = body.trim()
    if (text.isEmpty()) return org.json.JSONArray()
    if (text.startsWith("[")) return org.json.JSONArray(text)
    val obj = org.json.JSONObject(text)
    for (key in keys) {
        obj.optJSONArray(key)?.let { return it }
    }
    return org.json.JSONArray()
}
