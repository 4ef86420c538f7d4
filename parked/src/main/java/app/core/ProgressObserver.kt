package app.core

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CoroutineScope.progressObserver(
    sp: LatestTransformFlow,
    fm: FlowCollector<Any?>
) {
    // Shared between the emissions handled by the collector
    val holder = Ref.ObjectRef<Any?>()
    // Suspends until upstream completes; each upstream value goes through this single
    // LatestCollector.
    sp.upstream.collect( LatestCollector( holder, this, sp, fm, 0 ) )
}
