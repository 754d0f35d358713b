/*
 * Dagger factory that obtains SharedPreferences by handing the application Context from its
 * provider to AppModule.provideSharedPreferences. AppModule_ProvideAnalyticsStatSenderFactory
 * takes a provider of this same type. Each get call repeats both the context lookup and the module
 * call.
 */
package com.quavinia.digitalfactory.appliGares.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  public AppModule_ProvideSharedPreferencesFactory(AppModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, appContextProvider.get());
  }

  /**
   * Accepts a javax.inject provider and adapts it to Dagger's Provider type before construction.
   */
  public static AppModule_ProvideSharedPreferencesFactory create(AppModule module,
      javax.inject.Provider<Context> appContextProvider) {
    return new AppModule_ProvideSharedPreferencesFactory(module, Providers.asDaggerProvider(appContextProvider));
  }

  public static AppModule_ProvideSharedPreferencesFactory create(AppModule module,
      Provider<Context> appContextProvider) {
    return new AppModule_ProvideSharedPreferencesFactory(module, appContextProvider);
  }

  /**
   * A null from the module stops here with a NullPointerException.
   */
  public static SharedPreferences provideSharedPreferences(AppModule instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(appContext));
  }
}
