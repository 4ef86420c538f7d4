package app.core

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider

/** The app component's singletons that the AI rules auto-sync worker needs. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AiRulesSyncEntryPoint {
    fun subscriptionManager(): Provider<SubscriptionManager>
    fun aiRulesSyncManager(): Provider<AiRulesSyncManager>
}
