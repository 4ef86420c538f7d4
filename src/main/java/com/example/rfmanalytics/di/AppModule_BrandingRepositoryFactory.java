/*
 * Yields a BrandingPort by passing the provided Context to AppModule.INSTANCE.brandingRepository.
 */
package com.example.rfmanalytics.di;

import android.content.Context;

import dagger.internal.Factory;
import app.core.BrandingPort;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_BrandingRepositoryFactory implements Factory<BrandingPort> {
  private final Provider<Context> contextProvider;

  public AppModule_BrandingRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BrandingPort get() {
    // Each get produces a new BrandingManager, since neither this factory nor the module keeps
    // one.
    return brandingRepository(contextProvider.get());
  }

  public static AppModule_BrandingRepositoryFactory create(Provider<Context> contextProvider) {
    return new AppModule_BrandingRepositoryFactory(contextProvider);
  }

  /**
   * This static form lets a caller build the port from a Context without a factory instance; a
   * null result is rejected.
   */
  public static BrandingPort brandingRepository(Context context) {
    BrandingPort brandingPort = AppModule.INSTANCE.brandingRepository(context);
    Preconditions.checkNotNull(brandingPort);
    return brandingPort;
  }
}
