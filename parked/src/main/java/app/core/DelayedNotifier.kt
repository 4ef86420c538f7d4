/*
 * Calls ColorUtils.delay twice for delayMillis in total, then resumes any continuation with a
 * DelayElapsed failure.
 */
package app.core

suspend fun CoroutineScope.notifyAfterDelay(delayMillis: Long, notifier: FlowCollector) {
    ColorUtils.delay(delayMillis - 1)
    ColorUtils.delay(1)
    notifier.continuation?.resumeWith(Results.failure(DelayElapsed(delayMillis)))
}
