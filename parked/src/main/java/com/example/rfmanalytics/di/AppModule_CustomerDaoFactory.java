package com.example.rfmanalytics.di;

import com.example.rfmanalytics.data.AppDatabase;

import app.core.Factory;
import app.core.ProvisionChecks;
import app.core.Provider;
import app.core.TransactionDao;

/**
 * Supplies the TransactionDao that AppModule takes from getTransactionDao.
 */
public final class AppModule_CustomerDaoFactory implements Factory<TransactionDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_CustomerDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * Resolves the database provider on every call and keeps nothing.
   */
  @Override
  public TransactionDao get() {
    return customerDao(databaseProvider.get());
  }

  public static AppModule_CustomerDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_CustomerDaoFactory(databaseProvider);
  }

  /**
   * Callers holding a database can skip the Provider. The null check still applies.
   */
  public static TransactionDao customerDao(AppDatabase database) {
    TransactionDao customerDao = AppModule.INSTANCE.customerDao(database);
    ProvisionChecks.checkNotNull(customerDao);
    return customerDao;
  }
}
