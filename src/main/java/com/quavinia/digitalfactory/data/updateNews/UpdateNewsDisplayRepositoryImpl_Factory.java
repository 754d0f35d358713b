/*
 * Assembles UpdateNewsDisplayRepositoryImpl from an AppStateRepository and a SharedPreferences
 * instance, each taken from its own provider. A factory is obtained through create, which accepts
 * either javax.inject or dagger providers. get then reads both providers and forwards the values
 * to newInstance in the order the constructor expects: app state first, preferences second. In
 * this file the constructor is called only from newInstance, so a change to its parameters needs
 * edits there and in get.
 */
package com.quavinia.digitalfactory.data.updateNews;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.domain.appstate.repo.AppStateRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdateNewsDisplayRepositoryImpl_Factory implements Factory<UpdateNewsDisplayRepositoryImpl> {
  private final Provider<AppStateRepository> appStateRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UpdateNewsDisplayRepositoryImpl_Factory(
      Provider<AppStateRepository> appStateRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.appStateRepositoryProvider = appStateRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UpdateNewsDisplayRepositoryImpl get() {
    // The providers are consulted on every call, so each get returns a separate repository object.
    return newInstance(appStateRepositoryProvider.get(), sharedPreferencesProvider.get());
  }

  public static UpdateNewsDisplayRepositoryImpl_Factory create(
      javax.inject.Provider<AppStateRepository> appStateRepositoryProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UpdateNewsDisplayRepositoryImpl_Factory(Providers.asDaggerProvider(appStateRepositoryProvider), Providers.asDaggerProvider(sharedPreferencesProvider));
  }

  public static UpdateNewsDisplayRepositoryImpl_Factory create(
      Provider<AppStateRepository> appStateRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UpdateNewsDisplayRepositoryImpl_Factory(appStateRepositoryProvider, sharedPreferencesProvider);
  }

  public static UpdateNewsDisplayRepositoryImpl newInstance(AppStateRepository appStateRepository,
      SharedPreferences sharedPreferences) {
    return new UpdateNewsDisplayRepositoryImpl(appStateRepository, sharedPreferences);
  }
}
