package app.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

/**
 * Runs the worker in its execution context, turns the outcome or failure into a result
 * and resolves that result inside a database transaction.
 */
suspend fun runWorkTransaction(workerInstance: WorkerContext): ListenableWorkerResult {
    // A WorkerException gives a failure with its reason. Cancellation and any other throwable give
    // a retry.
    val workResultBlock = try {
        withContext(workerInstance.executionContext) {
            workerInstance.executeWorkImpl()
        }
    } catch (e: WorkerException) {
        WorkerFailure(e.reason)
    } catch (e: CancellationException) {
        WorkerRetry()
    } catch (e: Throwable) {
        LogTags.workerTag
        WorkLogger.get()
        WorkerRetry()
    }
    // The result is fixed before the transaction. The block only returns it.
    return workerInstance.workDatabase.runInTransaction {
        workResultBlock
    }
}
