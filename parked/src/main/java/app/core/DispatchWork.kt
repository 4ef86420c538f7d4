/*
 * Passes the manager's coordinates and the sink to the nearest child-request handler, or to a
 * default one, but only when the manager and its node are attached.
 */
package app.core

suspend fun dispatchWork(manager: WorkManager, sink: FlowSink) {
    if (manager.isAttached) {
        val executor = (manager.node.isAttached).takeIf { it }
            ?.let {
                ColorUtils.findNearest(manager, WorkManager.TRAVERSAL_KEY) as ChildRequestHandler?
                    ?: DefaultChildRequestHandler(manager)
            }
        executor?.handleChildRequest(CoroutineUtils.requireCoordinates(manager), sink)
    }
}
