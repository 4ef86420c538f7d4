/*
 * Binds a view and its owner to an outside scope whose context it reuses, and runs view actions
 * through LocalizedText.runScoped, sharing the current reference across runs.
 */
package app.core

import android.view.View

import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ViewScopeHolder(
    val view: View,
    val owner: ViewOwner,
    val scope: CoroutineScope
) : CoroutineScope {
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext
    val current = AtomicReference<Any?>(null)

    suspend fun runWithView(action: ViewAction) = LocalizedText.runScoped(ScopedBlock(ViewBlock(2, action, this), current, ViewAttach(this, null)))
}
