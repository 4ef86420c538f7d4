/*
 * Walks a cursor-paginated endpoint and passes each page's items to processBatch in order. The
 * first request appends firstPageQuery and each later one appends only the encoded cursor. The
 * loop ends when no next cursor comes back.
 */
package app.core

import java.util.HashSet

import org.json.JSONArray

class PagedSyncFetcher(
    val analyticsRepository: AnalyticsRepository,
    val syncedBatchDao: Preferences,
) {
    val source = MarketType.EVOTOR_API

    suspend fun fetchPages(
        handler: RequestHandler,
        baseUrl: String,
        firstPageQuery: String,
        token: String,
        processBatch: suspend (JSONArray) -> Unit
    ) {
        val seen = HashSet<String>()
        var cursor = ""
        while (true) {
            // For example, the first request is baseUrl + firstPageQuery, and the next is baseUrl
            // + "?cursor=" + the encoded cursor, so first-page parameters are not sent again.
            val fullUrl = baseUrl + (if (cursor.isEmpty()) firstPageQuery else "?cursor=" + NetworkUtils.encode(cursor))
            val resp = NetworkUtils.request(handler, fullUrl, mapOf("X-Authorization" to token))
            val items = resp.getJSONArray("items")
            processBatch(items)
            // A missing paging object, a missing next_cursor or a value that is not a string all
            // become the empty cursor that stops the loop.
            cursor = (resp.optJSONObject("paging")?.opt("next_cursor") as? String).orEmpty()
            // A cursor that comes back a second time would loop forever
            require(cursor.isEmpty() || seen.add(cursor))
            if (cursor.isEmpty()) break
        }
    }
}
