/*
 * Walks a remote retail-demand list by offset, 50 rows per request in ascending moment order, and
 * emits every row to an EntrySink as a prefixed id key with a RetailDemandTask. invokeSuspend is a
 * hand-written coroutine state machine. Before each emit it saves offset, the more-pages flag,
 * rows and row position to fields and sets fetchState to 1, so a suspended emit resumes at the
 * next row.
 */
package app.core

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.json.JSONArray

class MoySkladRetailDemandFetcher(
    val client: MoySkladApiSource,
    val token: String,
    completion: Continuation3?,
) : SuspendBlock(2, completion),
    TwoArgFunction {
    lateinit var rows: JSONArray
    var offset = 0
    var hasMore = 0
    var rowIndex = 0
    var rowCount = 0
    var fetchState: Int = 0
    var scope: Any? = null

    init {
        // Reading the provider makes sure its holder is initialised.
        MoySkladProvider.instance
    }

    override fun create(
        value: Any?,
        completion: Continuation3,
    ): Continuation3 {
        MoySkladProvider.instance
        val fetcher = MoySkladRetailDemandFetcher(client = client, token = token, completion = completion)
        fetcher.scope = value
        return fetcher
    }

    override fun invoke(value: Any?, continuation: Any?): Any? =
        (create(value as EntrySink, continuation as Continuation3) as MoySkladRetailDemandFetcher).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val sink: EntrySink
        var position: Int
        var more = 0
        lateinit var pageRows: JSONArray
        var index = 0
        var count = 0
        var resuming = false
        // fetchState 0 starts at offset 0, 1 restores the saved loop, and any other value throws.
        if (fetchState != 0) {
            if (fetchState != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            count = rowCount
            index = rowIndex
            more = hasMore
            position = offset
            pageRows = rows
            sink = scope as EntrySink
            ResultChecks.throwOnFailure(result)
            resuming = true
        } else {
            ResultChecks.throwOnFailure(result)
            sink = scope as EntrySink
            position = 0
        }
        while (true) {
            if (!resuming) {
                val url = StringFormatter.surround(position, "https://api.moysklad.ru/api/remap/1.2/entity/retaildemand?limit=50&offset=", "&order=moment,asc&expand=positions.assortment")
                val authorization = "Bearer " + token
                val headers = MapFactory.mapOfPair(KeyValue("Authorization", authorization))
                val response = JsonHttp.getJson(MoySkladProvider.instance, url, headers)
                pageRows = response.getJSONArray("rows")
                val nextHref = response.getJSONObject("meta").optString("nextHref", "")
                // More pages exist only while meta.nextHref is non-blank; the flag is kept as 1 or
                // 0 so it fits an Int field.
                more = if (!TextChecks.isBlank(nextHref)) 1 else 0
                count = pageRows.length()
                // -1 with the pre-increment starts at row 0. On resume, the saved index steps past
                // the row already emitted.
                index = -1
            }
            resuming = false

            while (++index < count) {
                val row = pageRows.getJSONObject(index)
                val id = row.getString("id")
                val key = StringConcat.join("moysklad_", id)
                val entry = RetailDemandTask(row, id, 0)
                scope = sink
                rows = pageRows
                offset = position
                hasMore = more
                rowIndex = index
                rowCount = count
                fetchState = 1
                if (sink.emitEntry(key, entry, this) === suspended) {
                    return suspended
                }
            }
            // This is checked after emitting. An empty page while nextHref is set would leave the
            // offset unchanged and repeat the same request, so it throws instead.
            if (more != 0 && pageRows.length() <= 0) {
                throw IllegalStateException("Empty continuation page")
            }
            // The offset advances by the rows actually returned, so a full page of 50 moves offset
            // 0 to 50.
            position += pageRows.length()
            if (more == 0) {
                return Unit
            }
        }
    }
}
