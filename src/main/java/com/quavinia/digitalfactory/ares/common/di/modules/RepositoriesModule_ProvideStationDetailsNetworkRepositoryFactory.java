/*
 * Builds a StationDetailsNetworkRepository by obtaining a StationDetailsApi from its provider and
 * handing it to the module's provideStationDetailsNetworkRepository. Since nothing is kept between
 * calls, every get() asks the provider and the module again.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.stationDetails.StationDetailsApi;
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsNetworkRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideStationDetailsNetworkRepositoryFactory implements Factory<StationDetailsNetworkRepository> {
  private final RepositoriesModule module;

  /**
   * Queried on each get(), so it decides which API instance each repository receives.
   */
  private final Provider<StationDetailsApi> apiProvider;

  public RepositoriesModule_ProvideStationDetailsNetworkRepositoryFactory(RepositoriesModule module,
      Provider<StationDetailsApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public StationDetailsNetworkRepository get() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // rather than passing null on.
    return Preconditions.checkNotNull(module.provideStationDetailsNetworkRepository(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; each call makes a fresh factory.
   */
  public static Factory<StationDetailsNetworkRepository> create(RepositoriesModule module,
      Provider<StationDetailsApi> apiProvider) {
    return new RepositoriesModule_ProvideStationDetailsNetworkRepositoryFactory(module, apiProvider);
  }
}
