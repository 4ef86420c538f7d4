/*
 * Yields an AnalyticsDao by taking an AppDatabase from its provider and handing it to
 * AppModule.INSTANCE.analyticsDao.
 */
package com.example.rfmanalytics.di;

import com.example.rfmanalytics.data.AppDatabase;

import app.core.AnalyticsDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_AnalyticsDaoFactory implements Factory<AnalyticsDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_AnalyticsDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AnalyticsDao get() {
    // The database provider is asked again on every get; whether it returns one shared database
    // depends on that provider.
    return analyticsDao(databaseProvider.get());
  }

  public static AppModule_AnalyticsDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_AnalyticsDaoFactory(databaseProvider);
  }

  public static AnalyticsDao analyticsDao(AppDatabase database) {
    AnalyticsDao analyticsDao = AppModule.INSTANCE.analyticsDao(database);
    // A null from the module is rejected with an exception instead of being injected.
    Preconditions.checkNotNull(analyticsDao);
    return analyticsDao;
  }
}
