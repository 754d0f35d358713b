/*
 * Creates AppStateRepositoryImpl objects, each wrapping the AppState obtained from the held
 * provider at the moment get is called.
 */
package com.quavinia.digitalfactory.data.appstate;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppStateRepositoryImpl_Factory implements Factory<AppStateRepositoryImpl> {
  private final Provider<AppState> appStateProvider;

  public AppStateRepositoryImpl_Factory(Provider<AppState> appStateProvider) {
    this.appStateProvider = appStateProvider;
  }

  @Override
  public AppStateRepositoryImpl get() {
    // Whether repositories share one AppState depends on how that provider is scoped, because this
    // factory does no caching.
    return newInstance(appStateProvider.get());
  }

  public static AppStateRepositoryImpl_Factory create(
      javax.inject.Provider<AppState> appStateProvider) {
    // Converts the javax.inject provider to Dagger's Provider type.
    return new AppStateRepositoryImpl_Factory(Providers.asDaggerProvider(appStateProvider));
  }

  public static AppStateRepositoryImpl_Factory create(Provider<AppState> appStateProvider) {
    return new AppStateRepositoryImpl_Factory(appStateProvider);
  }

  public static AppStateRepositoryImpl newInstance(AppState appState) {
    return new AppStateRepositoryImpl(appState);
  }
}
