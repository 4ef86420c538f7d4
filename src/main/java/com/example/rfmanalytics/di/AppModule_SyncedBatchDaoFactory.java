/*
 * Yields a SyncedBatchDao by passing the provided AppDatabase to
 * AppModule.INSTANCE.syncedBatchDao, which returns getSyncedBatchDao from that database.
 */
package com.example.rfmanalytics.di;

import com.example.rfmanalytics.data.AppDatabase;

import app.core.SyncedBatchDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the SyncedBatchDao that AppModule takes from getProductDao.
 */
public final class AppModule_SyncedBatchDaoFactory implements Factory<SyncedBatchDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_SyncedBatchDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SyncedBatchDao get() {
    // The database provider is consulted on every get, so the DAO is tied to whichever database
    // instance the provider supplies at that moment.
    return syncedBatchDao(databaseProvider.get());
  }

  public static AppModule_SyncedBatchDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_SyncedBatchDaoFactory(databaseProvider);
  }

  public static SyncedBatchDao syncedBatchDao(AppDatabase database) {
    SyncedBatchDao syncedBatchDao = AppModule.INSTANCE.syncedBatchDao(database);
    // Rejects a null DAO with an exception.
    Preconditions.checkNotNull(syncedBatchDao);
    return syncedBatchDao;
  }
}
