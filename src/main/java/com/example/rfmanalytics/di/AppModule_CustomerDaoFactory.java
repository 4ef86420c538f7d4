/*
 * Yields a CustomerDao by passing the provided AppDatabase to AppModule.INSTANCE.customerDao,
 * which returns the database's getCustomerDao result.
 */
package com.example.rfmanalytics.di;

import com.example.rfmanalytics.data.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.CustomerDao;

/**
 * Supplies the CustomerDao that AppModule takes from getTransactionDao.
 */
public final class AppModule_CustomerDaoFactory implements Factory<CustomerDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_CustomerDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CustomerDao get() {
    // Asks the provider for the database on every get, so the DAO follows whichever instance the
    // provider returns.
    return customerDao(databaseProvider.get());
  }

  public static AppModule_CustomerDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_CustomerDaoFactory(databaseProvider);
  }

  public static CustomerDao customerDao(AppDatabase database) {
    CustomerDao customerDao = AppModule.INSTANCE.customerDao(database);
    // A null DAO is rejected with an exception before it can be injected.
    Preconditions.checkNotNull(customerDao);
    return customerDao;
  }
}
