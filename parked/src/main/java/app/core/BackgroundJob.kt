/*
 * Runs the worker's run method on the supplied dispatcher through runOn.
 */
package app.core

internal class BackgroundJob(private val dispatcher: JobDispatcher, private val worker: EventFlow) {
    suspend operator fun invoke() {
        runOn(dispatcher) { worker.run() }
    }
}
