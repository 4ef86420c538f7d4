/*
 * On each invocation, recomputes the risk score from the source and config, stores it, then hands
 * the store an update action plus a deferred follow-up lambda.
 */
package app.core

class RevenueRiskCollector(
    private val store: RiskStore,
    private val source: RiskSource,
    private val config: RiskConfig,
    private val key: CancellableJob
) {
    suspend operator fun invoke(value: RiskInput) {
        val current = RiskSource.calculateRisk(source, config)
        store.riskScore = current
        val action = RiskUpdateAction(source, key, value, 3)
        store.collect(action, DeferredActionLambda(source, store, config, 2))
    }
}
