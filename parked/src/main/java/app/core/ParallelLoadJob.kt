/*
 * Runs a ParallelLoader over the loader and source together with a sink update and request info as
 * one block in the given scope.
 */
package app.core

class ParallelLoadJob(
    private val dispatcher: CoroutineScopeProvider,
    private val loader: StateValue,
    private val source: ScopeHolder,
    private val sink: StateValue
) {
    suspend fun invoke(scope: FlowSource) {
        val loadBlock = ParallelLoader(dispatcher, loader, source, null)
        val sinkUpdate = SinkUpdate(2, sink)
        val requestInfo = RequestInfo(scope)
        CoroutineRunner.runScope(ParallelLoadBlock(scope, loadBlock, sinkUpdate, requestInfo, null))
    }
}
