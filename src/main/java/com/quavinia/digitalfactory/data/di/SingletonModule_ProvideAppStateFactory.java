/*
 * Produces the AppState from SharedPreferences and a version code string. Unlike the NetworkModule
 * factories, it calls an instance of SingletonModule held in a field rather than a shared
 * INSTANCE, so the module object passed at construction decides which provideAppState runs. get()
 * resolves both providers each time, and the static helper rejects a null result.
 */
package com.quavinia.digitalfactory.data.di;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.data.appstate.AppState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SingletonModule_ProvideAppStateFactory implements Factory<AppState> {
  // The module object the provide call goes through. It is kept for the factory's lifetime and not
  // checked for null here, so a null module fails only when get() runs.
  private final SingletonModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<String> versionCodeProvider;

  public SingletonModule_ProvideAppStateFactory(SingletonModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<String> versionCodeProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.versionCodeProvider = versionCodeProvider;
  }

  @Override
  public AppState get() {
    return provideAppState(module, sharedPreferencesProvider.get(), versionCodeProvider.get());
  }

  public static SingletonModule_ProvideAppStateFactory create(SingletonModule module, javax.inject.Provider<SharedPreferences> sharedPreferencesProvider, javax.inject.Provider<String> versionCodeProvider) {
    return new SingletonModule_ProvideAppStateFactory(module, Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(versionCodeProvider));
  }

  public static SingletonModule_ProvideAppStateFactory create(SingletonModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<String> versionCodeProvider) {
    return new SingletonModule_ProvideAppStateFactory(module, sharedPreferencesProvider, versionCodeProvider);
  }

  // Takes the module as an explicit first argument because provideAppState is an instance method.
  public static AppState provideAppState(SingletonModule instance, SharedPreferences sharedPreferences, String versionCode) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppState(sharedPreferences, versionCode));
  }
}
