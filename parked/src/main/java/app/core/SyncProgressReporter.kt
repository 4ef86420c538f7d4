package app.core

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay

/**
 * Дожидается завершения предыдущей задачи, затем каждые 500 мс переключает
 * индикатор между 1 и 0 до отмены. При выходе индикатор сбрасывается в 0.
 */
suspend fun reportProgress(job: Job?, progressHolder: ProgressHolder) {
    // Stops and waits for the previous loop, so only one loop drives the indicator.
    job?.cancelAndJoin()

    try {
        while (true) {
            progressHolder.indicator.setProgress(1f)
            delay(500L)
            progressHolder.indicator.setProgress(0f)
            delay(500L)
        }
    } finally {
        // Also runs on cancellation, so the indicator always ends at 0.
        progressHolder.indicator.setProgress(0f)
    }
}
