/*
 * For expedited work below API 31, first runs expeditedCall on the main-thread executor. It then
 * starts the request and returns the result of awaitWork.
 */
package app.core

import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

internal class ExpeditedWorker(private val worker: WorkRunner, private val request: SyncTarget, private val tasks: Any) {
    suspend operator fun invoke(scope: CoroutineScope): Any {
        // When either condition fails, this step is skipped and work starts immediately.
        if (worker.spec.expedited && Build.VERSION.SDK_INT < 31) withContext(worker.taskExecutor.mainThreadExecutor.asCoroutineDispatcher()) {
            expeditedCall(request, worker.spec, tasks, worker.context)
        }
        currentLogger()
        val future = request.startWork()
        return awaitWork(future, request)
    }
}
