package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Started by IntegrationsViewModel.importAiRules right after the МойСклад token was saved: checks
 * that token with the МойСклад API (TokenValidationCall) and shows the answer.
 */
class ImportAiRulesCoroutine(
    val vm: IntegrationsViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.isAutoSyncing.value = true
        try {
            val result = withContext(Dispatchers.IO, TokenValidationCall(vm.moySkladToken.value as String, null))
            vm.pendingError.value = result.message
        } finally {
            vm.isAutoSyncing.value = false
        }
    }
}
