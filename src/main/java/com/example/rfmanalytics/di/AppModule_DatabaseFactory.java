/*
 * Yields an AppDatabase by passing the provided Context to AppModule.INSTANCE.database, which
 * builds and seeds the Room database.
 */
package com.example.rfmanalytics.di;

import android.content.Context;

import com.example.rfmanalytics.data.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_DatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  public AppModule_DatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // Every get runs the Room builder again and returns a separate database object, so repeated
    // calls yield distinct instances for the same file.
    return database(contextProvider.get());
  }

  public static AppModule_DatabaseFactory create(Provider<Context> contextProvider) {
    return new AppModule_DatabaseFactory(contextProvider);
  }

  public static AppDatabase database(Context context) {
    AppDatabase database = AppModule.INSTANCE.database(context);
    Preconditions.checkNotNull(database);
    return database;
  }
}
