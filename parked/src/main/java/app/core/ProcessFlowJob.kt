/*
 * Hands input and owner straight to runDualLaunch, adding nothing else.
 */
package app.core

import kotlinx.coroutines.flow.StateFlow

/**
 * Runs the combined processing of [input] for [owner].
 */
internal suspend fun processFlowJob(input: StateFlow<Any?>, owner: ReceiptFilterViewModel) {
    runDualLaunch(input, owner)
}
