/*
 * Passes source and a new RequestCoroutine wrapping holder to ComposableLambdas.runWith.
 */
package app.core

suspend fun CoroutineScope.receive(source: FlowSource, holder: PagerStateHolder) {
    val coroutine = RequestCoroutine(holder, null)
    ComposableLambdas.runWith(source, coroutine)
}
