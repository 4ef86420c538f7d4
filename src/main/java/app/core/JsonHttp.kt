package app.core

import java.net.URLEncoder
import org.json.JSONObject

/**
 * A non-2xx answer of a cash-register or fiscal-data API, with its status code and body.
 */
class RequestException(val code: Int, val body: String) : Exception("HTTP $code")

/**
 * JSON GETs of the receipt clients through an executor (url, headers) -> (status, body), normally
 * PosJsonGetFunction.EXECUTE_POS_JSON_GET.
 */
object JsonHttp {
    @JvmStatic
    fun getJson(executor: Function2<String, Map<String, String>, Pair<Int, String>>, url: String, headers: Map<String, String>): JSONObject =
        JSONObject(getText(executor, url, headers))

    @JvmStatic
    fun getText(executor: Function2<String, Map<String, String>, Pair<Int, String>>, url: String, headers: Map<String, String>): String {
        val (code, body) = executor(url, headers)
        if (code !in 200..299) throw RequestException(code, body)
        return body
    }

    @JvmStatic
    fun urlEncode(value: String): String = URLEncoder.encode(value, "UTF-8")
}

/**
 * The GET of the receipt clients as a pair (status, body); see httpGet.
 */
fun executePosJsonGet(url: String, headers: Map<String, String>): Pair<Int, String> {
    val response = httpGet(url, headers)
    return Pair(response.code, response.body)
}
