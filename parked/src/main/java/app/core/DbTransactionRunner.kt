/*
 * Runs a callable against the database and streams its results into a FlowCollector. A conflated
 * Unit channel is shared by a TableObserver on the named tables and LockedCallableRoutine. The
 * routine's results go through a rendezvous channel, which emitAll forwards to the collector.
 */
package app.core

import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.dbTransactionRunner(
    iTransa: Boolean,
    sdb: Database,
    fm: FlowCollector<Any?>,
    fromArray: Array<String>,
    froCallable: Callable<*>
) {

    // Conflated: signals sent before the routine reads one collapse into a single pending signal.
    val bb = Channel<Unit>( Channel.CONFLATED )
    val dd = TableObserver( fromArray, bb, 0 )
    // Signal once so the first run happens right away
    bb.trySend( Unit )

    // A dispatcher from an enclosing transaction takes priority. Otherwise the flag picks the
    // transaction or query dispatcher.
    val threadContext = coroutineContext[ TransactionContextElement.Key ]?.dispatcher
        ?: if ( iTransa ) Runtime.transactionDispatcher( sdb )
        else Runtime.queryDispatcher( sdb )

    val eimages = Channel<Any?>()

    launch(
        threadContext,
        block = LockedCallableRoutine( sdb, dd, bb, froCallable, eimages, null )
    )

    fm.emitAll( eimages )
}
