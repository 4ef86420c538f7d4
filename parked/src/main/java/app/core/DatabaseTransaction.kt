/*
 * Runs block in a context built from the scope's dispatcher, a transaction marker and a
 * thread-local element, then resumes operation with block's result.
 */
package app.core

import com.example.rfmanalytics.data.AppDatabase_Impl
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.withContext

class DatabaseTransaction(private val database: AppDatabase_Impl, private val operation: Continuation<Any?>, private val block: suspend CoroutineScope.() -> Any?) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The assertion and cast throw unless the scope's interceptor is a CoroutineDispatcher.
        val dispatcher = scope.coroutineContext[ContinuationInterceptor]!! as CoroutineDispatcher
        val marker = TransactionMarker(dispatcher)
        // The thread-local holds the marker's identity hash on whichever thread runs block.
        val threadLocalElement = database.transactionThreadLocal.asContextElement(System.identityHashCode(marker))
        val newContext = dispatcher + marker + threadLocalElement
        operation.resume(withContext(newContext, block))
    }
}
