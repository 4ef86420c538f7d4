/*
 * Pages through a remote receipts endpoint 50 rows at a time. Each kept row is emitted to an
 * EntrySink under a key built from a fixed prefix and the row id, with a UiActionTask.
 * invokeSuspend is a hand-written coroutine state machine: before each emit it saves page, page
 * count, rows and row position into fields and sets fetchState to 1, so a suspended emit resumes
 * at the next row. create copies client and token into a fresh instance bound to the sink, and
 * invoke runs it.
 */
package app.core

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.json.JSONArray

class AqsiReceiptsFetcher(
    val client: AqsiApiSource,
    val token: String,
    completion: Continuation3?,
) : SuspendBlock(2, completion),
    TwoArgFunction {
    lateinit var rows: JSONArray
    var pageIndex = 0
    var totalPages = 0
    var rowIndex = 0
    var rowCount = 0
    var fetchState: Int = 0
    var scope: Any? = null

    init {
        // Reading the provider makes sure its holder is initialised.
        AqsiProvider.instance
    }

    override fun create(
        value: Any?,
        completion: Continuation3,
    ): Continuation3 {
        AqsiProvider.instance
        val fetcher =
            AqsiReceiptsFetcher(
                client = client,
                token = token,
                completion = completion,
            )
        fetcher.scope = value
        return fetcher
    }

    override fun invoke(
        value: Any?,
        continuation: Any?,
    ): Any? = (create(value as EntrySink, continuation as Continuation3) as AqsiReceiptsFetcher).invokeSuspend(Unit)

    override fun invokeSuspend(value: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val sink: EntrySink
        var page: Int
        var pages = 0
        lateinit var pageRows: JSONArray
        var index = 0
        var count = 0
        var resuming = false
        // fetchState 0 is a first call starting at page 1, 1 restores the saved loop, and any
        // other value throws.
        if (fetchState != 0) {
            if (fetchState != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            count = rowCount
            index = rowIndex
            pages = totalPages
            page = pageIndex
            pageRows = rows
            sink = scope as EntrySink
            ResultChecks.throwOnFailure(value)
            resuming = true
        } else {
            ResultChecks.throwOnFailure(value)
            sink = scope as EntrySink
            page = 1
        }
        while (true) {
            if (!resuming) {
                val url = StringFormatter.surround(page, "https://api.aqsi.ru/pub/v4/Receipts?filtered.type=1&filtered.variant=receipt&page=", "&pageSize=50")
                val headers = AqsiApiSource.authHeaders(token)
                val response = JsonHttp.getJson(AqsiProvider.instance, url, headers)
                pages = response.getInt("pages")
                pageRows = AqsiApiSource.receiptRows(response, pages)
                // An empty page before the last is an error; the last page may be empty.
                if (page < pages && pageRows.length() <= 0) {
                    throw IllegalStateException("Empty continuation page")
                }
                count = pageRows.length()
                // -1 with the pre-increment starts the scan at row 0. On resume, the saved index
                // is incremented past the row already emitted.
                index = -1
            }
            resuming = false

            while (++index < count) {
                val row = pageRows.getJSONObject(index)
                val id = row.getString("id")
                val info = row.getJSONObject("info")
                // Only rows with typeId 1 whose variant is "receipt" or missing are emitted. Other
                // rows are skipped without saving state.
                if (info.getInt("typeId") == 1 && row.optString("variant", "receipt") == "receipt") {
                    val key = StringConcat.join("aqsi_", id)
                    val entry = UiActionTask(row, info, id, 0)
                    scope = sink
                    rows = pageRows
                    pageIndex = page
                    totalPages = pages
                    rowIndex = index
                    rowCount = count
                    fetchState = 1
                    if (sink.emitEntry(key, entry, this) === suspended) {
                        return suspended
                    }
                }
            }
            // Pages are 1-based and the loop ends once page passes the reported count, so pages =
            // 3 fetches 1, 2 and 3. A count of 0 still fetches page 1 once.
            page++
            if (page > pages) {
                return Unit
            }
        }
    }
}
