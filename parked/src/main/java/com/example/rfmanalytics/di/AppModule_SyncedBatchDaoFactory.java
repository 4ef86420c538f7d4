package com.example.rfmanalytics.di;

import com.example.rfmanalytics.data.AppDatabase;

import app.core.BatchDao2;
import app.core.Factory;
import app.core.ProvisionChecks;
import app.core.Provider;

/**
 * Supplies the BatchDao2 that AppModule takes from getProductDao.
 */
public final class AppModule_SyncedBatchDaoFactory implements Factory<BatchDao2> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_SyncedBatchDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * Resolves the database provider on every call and keeps nothing.
   */
  @Override
  public BatchDao2 get() {
    return syncedBatchDao(databaseProvider.get());
  }

  public static AppModule_SyncedBatchDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_SyncedBatchDaoFactory(databaseProvider);
  }

  /**
   * Callers holding a database can skip the Provider. The null check still applies.
   */
  public static BatchDao2 syncedBatchDao(AppDatabase database) {
    BatchDao2 syncedBatchDao = AppModule.INSTANCE.syncedBatchDao(database);
    ProvisionChecks.checkNotNull(syncedBatchDao);
    return syncedBatchDao;
  }
}
