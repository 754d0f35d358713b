/*
 * Supplies a StationRepository by fetching a StationApi from its provider and passing it to the
 * module's provideStationRepository. Each get() redoes both steps because the factory stores no
 * result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.station.StationApi;
import com.quavinia.digitalfactory.ares.domain.station.StationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideStationRepositoryFactory implements Factory<StationRepository> {
  private final RepositoriesModule module;

  private final Provider<StationApi> apiProvider;

  public RepositoriesModule_ProvideStationRepositoryFactory(RepositoriesModule module,
      Provider<StationApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public StationRepository get() {
    // checkNotNull rejects a null from the module with a NullPointerException and this message.
    return Preconditions.checkNotNull(module.provideStationRepository(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor; each call returns a new factory.
   */
  public static Factory<StationRepository> create(RepositoriesModule module,
      Provider<StationApi> apiProvider) {
    return new RepositoriesModule_ProvideStationRepositoryFactory(module, apiProvider);
  }
}
