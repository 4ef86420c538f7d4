/*
 * Keeps the repository rules that match spec and turns each into a flow with observe. The flows
 * are combined into one list, and each distinct list is passed to callback.
 */
package app.core

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Отбирает правила, подходящие под [spec], объединяет их потоки
 * и передаёт каждый результат в [callback].
 */
internal class FilterRulesJob(
    private val ruleRepository: RuleRepository,
    private val spec: MatchSpec,
    private val callback: MatchCallback,
) {
    suspend fun run() {
        val legacy = ruleRepository.rules
        val targeted = legacy.filter { it.matches(spec) }
        val bindings =
            targeted
                .map { it.observe(spec.constraints) }

        // combine emits only after every binding has emitted once, with values in the same order
        // as targeted. distinctUntilChanged drops a list equal to the previous one.
        val evaluation = combine(bindings) { it.toList() }.distinctUntilChanged()

        // collect suspends run until the combined flow completes.
        evaluation.collect { res ->
            callback(res)
        }
    }
}
