/*
 * Runs the task at its index; whichever runner drops the shared remaining count to zero completes
 * the shared completion with null, even if its task threw.
 */
package app.core

import java.util.concurrent.atomic.AtomicInteger

class ParallelTaskRunner(
    private val tasks: Array<SuspendTask>,
    private val index: Int,
    private val remaining: AtomicInteger,
    private val completion: TaskCompletion,
) {
    suspend fun run() {
        try {
            tasks[index].run(TaskStep(completion, index))
        } finally {
            if (remaining.decrementAndGet() == 0) {
                completion.complete(null)
            }
        }
    }
}
