package app.core

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider

/** The app component's singletons that the auto-backup worker needs: the licence check and the backup writer. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface BackupEntryPoint {
    val subscriptionManager: Provider<SubscriptionManager>
    val backupWriter: Provider<BackupWriter>
}
