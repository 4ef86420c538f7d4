/*
 * Yields a CategoryDao by passing the provided AppDatabase to AppModule.INSTANCE.categoryDao and
 * rejecting a null result.
 */
package com.example.rfmanalytics.di;

import com.example.rfmanalytics.data.AppDatabase;

import dagger.internal.Factory;
import app.core.CategoryDao;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_CategoryDaoFactory implements Factory<CategoryDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_CategoryDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CategoryDao get() {
    // The DAO belongs to whatever database the provider returns on this call.
    return categoryDao(databaseProvider.get());
  }

  /**
   * This method and the constructor are equivalent; both only store the provider.
   */
  public static AppModule_CategoryDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_CategoryDaoFactory(databaseProvider);
  }

  public static CategoryDao categoryDao(AppDatabase database) {
    CategoryDao categoryDao = AppModule.INSTANCE.categoryDao(database);
    Preconditions.checkNotNull(categoryDao);
    return categoryDao;
  }
}
