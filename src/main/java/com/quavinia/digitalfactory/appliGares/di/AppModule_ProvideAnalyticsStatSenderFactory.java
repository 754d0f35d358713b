/*
 * Dagger factory that builds an AnalyticsStatSender from SharedPreferences and an application
 * Context by delegating to AppModule.provideAnalyticsStatSender. Both dependencies are fetched
 * from their providers on every get, preferences first and then the context, following Java's
 * left-to-right argument evaluation. The factory holds no instance of its own, and a null result
 * from the module throws at once.
 */
package com.quavinia.digitalfactory.appliGares.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideAnalyticsStatSenderFactory implements Factory<AnalyticsStatSender> {
  private final AppModule module;

  /**
   * Read on each get call. Whether it returns a shared instance depends on how this provider was
   * bound.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> appContextProvider;

  public AppModule_ProvideAnalyticsStatSenderFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AnalyticsStatSender get() {
    return provideAnalyticsStatSender(module, sharedPreferencesProvider.get(), appContextProvider.get());
  }

  /**
   * Overload for javax.inject providers. Both are wrapped so the constructor sees only Dagger
   * providers.
   */
  public static AppModule_ProvideAnalyticsStatSenderFactory create(AppModule module,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<Context> appContextProvider) {
    return new AppModule_ProvideAnalyticsStatSenderFactory(module, Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(appContextProvider));
  }

  public static AppModule_ProvideAnalyticsStatSenderFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> appContextProvider) {
    return new AppModule_ProvideAnalyticsStatSenderFactory(module, sharedPreferencesProvider, appContextProvider);
  }

  /**
   * checkNotNullFromProvides turns a null from the module into a NullPointerException, so callers
   * never receive null.
   */
  public static AnalyticsStatSender provideAnalyticsStatSender(AppModule instance,
      SharedPreferences sharedPreferences, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsStatSender(sharedPreferences, appContext));
  }
}
