/*
 * Builds a TimestampRequest from the frame's timestamp and passes it, with config, to
 * updateService.
 */
package app.core

suspend fun RefreshRulesCoroutine(
    updateService: suspend (RequestInfo, TimestampRequest) -> Unit,
    config: RequestInfo,
    settings: FrameInfo
) {
    val promptConfig = TimestampRequest(settings.timestamp)
    updateService(config, promptConfig)
}
