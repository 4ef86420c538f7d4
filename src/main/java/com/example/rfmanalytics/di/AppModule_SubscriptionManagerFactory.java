/*
 * Yields a SubscriptionManager by resolving a Context, a LicenseChecker and a LicenseCryptoManager
 * from three providers and passing them to AppModule.INSTANCE.subscriptionManager, which wraps
 * them in a new SubscriptionManagerImpl.
 */
package com.example.rfmanalytics.di;

import android.content.Context;

import com.example.rfmanalytics.data.security.LicenseCryptoManager;

import app.core.LicenseChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.SubscriptionManager;

public final class AppModule_SubscriptionManagerFactory implements Factory<SubscriptionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<LicenseChecker> antiTamperGuardProvider;

  private final Provider<LicenseCryptoManager> licenseCryptoManagerProvider;

  /**
   * The constructor stores the providers only; none is resolved until get.
   */
  public AppModule_SubscriptionManagerFactory(Provider<Context> contextProvider,
      Provider<LicenseChecker> antiTamperGuardProvider,
      Provider<LicenseCryptoManager> licenseCryptoManagerProvider) {
    this.contextProvider = contextProvider;
    this.antiTamperGuardProvider = antiTamperGuardProvider;
    this.licenseCryptoManagerProvider = licenseCryptoManagerProvider;
  }

  @Override
  public SubscriptionManager get() {
    // All three providers are resolved on each call, in argument order, and each call yields a new
    // manager.
    return subscriptionManager(contextProvider.get(), antiTamperGuardProvider.get(), licenseCryptoManagerProvider.get());
  }

  /**
   * Equivalent to the constructor; the argument order is context, license checker, crypto manager.
   */
  public static AppModule_SubscriptionManagerFactory create(Provider<Context> contextProvider,
      Provider<LicenseChecker> antiTamperGuardProvider,
      Provider<LicenseCryptoManager> licenseCryptoManagerProvider) {
    return new AppModule_SubscriptionManagerFactory(contextProvider, antiTamperGuardProvider, licenseCryptoManagerProvider);
  }

  /**
   * This static form builds the manager from ready dependencies without a factory instance.
   */
  public static SubscriptionManager subscriptionManager(Context context,
      LicenseChecker antiTamperGuard, LicenseCryptoManager licenseCryptoManager) {
    SubscriptionManager subscriptionManager = AppModule.INSTANCE.subscriptionManager(context, antiTamperGuard, licenseCryptoManager);
    // A null manager is rejected with an exception instead of being injected.
    Preconditions.checkNotNull(subscriptionManager);
    return subscriptionManager;
  }
}
