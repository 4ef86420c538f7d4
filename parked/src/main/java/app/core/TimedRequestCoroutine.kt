/*
 * Calls delegate with request and a TimestampRequest built from the session's timestamp.
 */
package app.core

suspend fun CoroutineScope.timedRequest(delegate: ComposableFunction3, request: RequestInfo, session: FrameInfo) {
    delegate(request, TimestampRequest(session.timestamp))
}
