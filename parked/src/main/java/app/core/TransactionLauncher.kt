/*
 * Runs dbTransactionRunner inside coroutineScope, which returns only after every coroutine it
 * launched has finished.
 */
package app.core

import java.util.concurrent.Callable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.transactionLauncher(
    inTransaqct: Boolean,
    sdb: Database,
    fromArray: Array<String>,
    froCallable: Callable<*>
): Unit = coroutineScope {
    dbTransactionRunner( inTransaqct, sdb, this@transactionLauncher, fromArray, froCallable )
}
