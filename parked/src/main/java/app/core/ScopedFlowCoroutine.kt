/*
 * Runs a collection task built from scope, stateA and block, with a callback over stateB and a
 * handle wrapping flow, as one scoped task.
 */
package app.core

class ScopedFlowCoroutine(
    private val scope: CollectScope,
    private val stateA: MutableHolder,
    private val block: BlockAction,
    private val stateB: MutableHolder
) {
    /**
     * Must be assigned before run; reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var flow: EmitterScope

    suspend fun run() {
        val producer = flow
        val worker = CollectTask(scope, stateA, block, null)
        val callback = StateCallback(2, stateB)
        val handle = ScopeHandle(producer)
        runScoped(ScopedTask(producer, worker, callback, handle, null))
    }
}
