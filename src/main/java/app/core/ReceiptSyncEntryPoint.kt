package app.core

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider

/**
 * The app component's singletons that receipt sync needs outside a view model: the licence check
 * and the six receipt sources (folder, МойСклад, Эвотор, Контур.Маркет, aQsi, ОФД).
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ReceiptSyncEntryPoint {
    fun subscriptionManager(): Provider<SubscriptionManager>
    fun analyticsSyncer(): Provider<AnalyticsSyncer>
    fun moySkladApiSource(): Provider<MoySkladApiSource>
    fun receiptImporter(): Provider<ReceiptImporter2>
    fun konturMarketImporter(): Provider<KonturMarketImporter>
    fun aqsiApiSource(): Provider<AqsiApiSource>
    fun ofdApiSource(): Provider<OfdApiSource>
}
