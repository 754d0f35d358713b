/*
 * Builds AppState objects from SharedPreferences and a version-code String, both taken from
 * injected providers when get runs. The create overloads accept javax.inject or Dagger providers,
 * and newInstance passes the two values straight to the constructor.
 */
package com.quavinia.digitalfactory.data.appstate;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppState_Factory implements Factory<AppState> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The version code is taken as a String and passed to AppState unchanged.
   */
  private final Provider<String> versionCodeProvider;

  public AppState_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<String> versionCodeProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.versionCodeProvider = versionCodeProvider;
  }

  @Override
  public AppState get() {
    // The preferences provider is queried before the version code, and both are queried on every
    // call.
    return newInstance(sharedPreferencesProvider.get(), versionCodeProvider.get());
  }

  public static AppState_Factory create(
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<String> versionCodeProvider) {
    return new AppState_Factory(Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(versionCodeProvider));
  }

  public static AppState_Factory create(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<String> versionCodeProvider) {
    return new AppState_Factory(sharedPreferencesProvider, versionCodeProvider);
  }

  public static AppState newInstance(SharedPreferences sharedPreferences, String versionCode) {
    return new AppState(sharedPreferences, versionCode);
  }
}
