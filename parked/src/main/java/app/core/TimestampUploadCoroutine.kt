/*
 * Reads clock's timestamp once and passes it, wrapped in TimestampRequest, to delegate with
 * request.
 */
package app.core

class TimestampUploadCoroutine(
    private val delegate: Callback2,
    private val request: RequestContext,
    private val clock: ItemState
) {
    suspend fun upload() {
        val ts = clock.timestamp
        delegate.invoke(request, TimestampRequest(ts))
    }
}
