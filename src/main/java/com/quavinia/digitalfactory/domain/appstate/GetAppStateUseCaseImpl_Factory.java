/*
 * Supplies GetAppStateUseCaseImpl objects to Dagger, each built around an AppStateRepository drawn
 * from one stored provider. get() asks the provider for a repository on every call and passes it
 * to newInstance, so each call yields a new use case object.
 */
package com.quavinia.digitalfactory.domain.appstate;

import com.quavinia.digitalfactory.domain.appstate.repo.AppStateRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetAppStateUseCaseImpl_Factory implements Factory<GetAppStateUseCaseImpl> {
  private final Provider<AppStateRepository> appStateRepositoryProvider;

  public GetAppStateUseCaseImpl_Factory(Provider<AppStateRepository> appStateRepositoryProvider) {
    this.appStateRepositoryProvider = appStateRepositoryProvider;
  }

  @Override
  public GetAppStateUseCaseImpl get() {
    return newInstance(appStateRepositoryProvider.get());
  }

  public static GetAppStateUseCaseImpl_Factory create(
      javax.inject.Provider<AppStateRepository> appStateRepositoryProvider) {
    // Wraps the javax.inject provider with Providers.asDaggerProvider so the constructor receives
    // the dagger.internal type it stores.
    return new GetAppStateUseCaseImpl_Factory(Providers.asDaggerProvider(appStateRepositoryProvider));
  }

  public static GetAppStateUseCaseImpl_Factory create(
      Provider<AppStateRepository> appStateRepositoryProvider) {
    return new GetAppStateUseCaseImpl_Factory(appStateRepositoryProvider);
  }

  public static GetAppStateUseCaseImpl newInstance(AppStateRepository appStateRepository) {
    return new GetAppStateUseCaseImpl(appStateRepository);
  }
}
