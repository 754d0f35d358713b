/*
 * Dagger factory for GetMapIdByStationUicImp, fed by a WeMapRepository provider; WeMapRepository
 * has no import, so it lives in this package. get() resolves the repository and constructs a new
 * instance via newInstance.
 */
package com.quavinia.digitalfactory.domain.wemap;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetMapIdByStationUicImp_Factory implements Factory<GetMapIdByStationUicImp> {
  private final Provider<WeMapRepository> repositoryProvider;

  public GetMapIdByStationUicImp_Factory(Provider<WeMapRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetMapIdByStationUicImp get() {
    // No caching here: each call builds a new object.
    return newInstance(repositoryProvider.get());
  }

  public static GetMapIdByStationUicImp_Factory create(
      javax.inject.Provider<WeMapRepository> repositoryProvider) {
    // The javax.inject variant is wrapped with Providers.asDaggerProvider before being stored.
    return new GetMapIdByStationUicImp_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static GetMapIdByStationUicImp_Factory create(Provider<WeMapRepository> repositoryProvider) {
    return new GetMapIdByStationUicImp_Factory(repositoryProvider);
  }

  public static GetMapIdByStationUicImp newInstance(WeMapRepository repository) {
    return new GetMapIdByStationUicImp(repository);
  }
}
