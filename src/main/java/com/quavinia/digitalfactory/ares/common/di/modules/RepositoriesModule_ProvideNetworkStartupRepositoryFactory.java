/*
 * Supplies a StartupNetworkRepository by giving the StationApi from its provider to
 * RepositoriesModule.provideNetworkStartupRepository whenever get is called.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.station.StationApi;
import com.quavinia.digitalfactory.ares.domain.startup.StartupNetworkRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideNetworkStartupRepositoryFactory implements Factory<StartupNetworkRepository> {
  private final RepositoriesModule module;

  private final Provider<StationApi> stationApiProvider;

  /**
   * Only stores the module and the StationApi provider; the provider is first read when get runs.
   */
  public RepositoriesModule_ProvideNetworkStartupRepositoryFactory(RepositoriesModule module,
      Provider<StationApi> stationApiProvider) {
    this.module = module;
    this.stationApiProvider = stationApiProvider;
  }

  @Override
  public StartupNetworkRepository get() {
    // The StationApi is fetched before the module method runs; if the module returns null,
    // checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideNetworkStartupRepository(stationApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StartupNetworkRepository> create(RepositoriesModule module,
      Provider<StationApi> stationApiProvider) {
    return new RepositoriesModule_ProvideNetworkStartupRepositoryFactory(module, stationApiProvider);
  }
}
