/*
 * A coroutine scope tied to a view that borrows the given scope's context. Its attach method runs
 * a text input session through CoroutineRunner.
 */
package app.core

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.atomic.AtomicReference

class ViewCoroutineScope(val view: View, val lifecycleObserver: AtomicEventHolder, val scope: CoroutineScope) : CoroutineScope { override val coroutineContext: CoroutineContext get() = scope.coroutineContext
    /**
     * Starts empty and is shared with CachedResultLambda in attach.
     */
    val attachedJob = AtomicReference<Any?>(null)

    /**
     * Returning Nothing means this never completes normally and ends only by throwing, including
     * through cancellation.
     */
    suspend fun attach(state: TextInputSessionState): Nothing {
        val initializer = SessionInitializer(state, 2, this)
        val body = SessionBody(this)
        CoroutineRunner.run(CachedResultLambda(initializer, attachedJob, body))
    } }
