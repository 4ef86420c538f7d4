/*
 * Pages through every shop and, for each shop, through its non-refund cheques from the last thirty
 * days, passing each cheque to the callback as a receipt builder keyed by a prefixed sale id. Both
 * loops page by offset: a full page of 100 triggers another request, and a shorter page ends the
 * loop. All builders in one run share the seen map.
 */
package app.core

import java.time.LocalDate
import org.json.JSONArray

internal class KonturSalesSync(private val client: KonturMarketApi, private val token: String, private val today: LocalDate) {
    suspend operator fun invoke(emit: Callback) {
        var shopOffset = 0
        val shopLimit = 100
        val seen = mutableMapOf<String, Set<ReceiptPosition>>()
        do {
            val shopsArray = JSONArray(HttpRequests.httpGet("https://api.kontur.ru/market/v1/shops?limit=$shopLimit&offset=$shopOffset", client.konturAuthHeaders(token)))
            for (i in 0 until shopsArray.length()) {
                val shop = shopsArray.getJSONObject(i)
                val shopId = client.getJSONString(shop, "Id")
                val baseUrl = "https://api.kontur.ru/market/v1/shops/${shopId.httpEncode()}"
                var chequeOffset = 0
                val chequeLimit = 100
                do {
                    // dateFrom is 29 days before today, and both ends are counted, so the window
                    // covers 30 days; for example, a window ending on the 30th starts on the 1st.
                    val urlStr = "$baseUrl/cheques?dateFrom=${today.minusDays(29)}&dateTo=${today}&isRefund=false&limit=$chequeLimit&offset=$chequeOffset"
                    val responseJson = HttpRequests.httpGetJson(urlStr, client.konturAuthHeaders(token))
                    val itemsArray = client.getJsonArray(responseJson, "Items")
                    for (j in 0 until itemsArray.length()) {
                        val cheque = itemsArray.getJSONObject(j)
                        // Only an IsRefund value equal to true skips a cheque; missing or null
                        // values pass through.
                        if (client.getJSONValue(cheque, "IsRefund") == true) continue
                        val chequeId = client.getJSONString(cheque, "Id")
                        val saleId = "kontur_$chequeId"
                        val builder = ReceiptBuilder(client, cheque, chequeId, seen, shopId, baseUrl, token)
                        emit(saleId, builder)
                    }
                    // The offset advances by the number of items actually returned, so a page of
                    // exactly 100 followed by an empty page costs one extra request.
                    chequeOffset += itemsArray.length()
                } while (itemsArray.length() == chequeLimit)
            }
            shopOffset += shopsArray.length()
        } while (shopsArray.length() == shopLimit)
    }
}
