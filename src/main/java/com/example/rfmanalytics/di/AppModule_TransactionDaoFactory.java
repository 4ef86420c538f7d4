/*
 * Yields a CustomerTransactionDao by passing the provided AppDatabase to
 * AppModule.INSTANCE.transactionDao, which returns the database's getTransactionDao result.
 */
package com.example.rfmanalytics.di;

import com.example.rfmanalytics.data.AppDatabase;

import app.core.CustomerTransactionDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_TransactionDaoFactory implements Factory<CustomerTransactionDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_TransactionDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CustomerTransactionDao get() {
    // Resolves the database anew on every call, then delegates to the static method below.
    return transactionDao(databaseProvider.get());
  }

  public static AppModule_TransactionDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_TransactionDaoFactory(databaseProvider);
  }

  public static CustomerTransactionDao transactionDao(AppDatabase database) {
    CustomerTransactionDao transactionDao = AppModule.INSTANCE.transactionDao(database);
    // A null DAO is rejected with an exception rather than handed to the injection site.
    Preconditions.checkNotNull(transactionDao);
    return transactionDao;
  }
}
