package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** IntegrationsViewModel.importAiRules's body: the AI rules are synced and the learned rules counted. */
class ImportAiRulesCoroutine(private val viewModel: IntegrationsViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isImportingRules.value = true
        try {
            viewModel.trainedRulesCount.value = viewModel.aiRulesSyncManager.syncRules()
        } finally {
            viewModel.isImportingRules.value = false
        }
    }
}
