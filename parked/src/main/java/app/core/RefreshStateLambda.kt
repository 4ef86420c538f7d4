/*
 * Calling the instance like a function asks the holder's view updates to refresh.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

class RefreshStateLambda(
    private val holder: ComposedViewHolder
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        holder.view.updates.refresh()
    }
}
