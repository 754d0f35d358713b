/*
 * Creates GetStationInfoUseCaseImp objects for Dagger from a StationInfoRepository provider. The
 * provider is resolved afresh in each get() call and passed to newInstance, which builds a new use
 * case every time.
 */
package com.quavinia.digitalfactory.domain.stations.stationinfo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetStationInfoUseCaseImp_Factory implements Factory<GetStationInfoUseCaseImp> {
  private final Provider<StationInfoRepository> repositoryProvider;

  public GetStationInfoUseCaseImp_Factory(
      Provider<StationInfoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetStationInfoUseCaseImp get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetStationInfoUseCaseImp_Factory create(
      javax.inject.Provider<StationInfoRepository> repositoryProvider) {
    // Adapts a javax.inject provider, so callers holding either provider type can build this
    // factory.
    return new GetStationInfoUseCaseImp_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static GetStationInfoUseCaseImp_Factory create(
      Provider<StationInfoRepository> repositoryProvider) {
    return new GetStationInfoUseCaseImp_Factory(repositoryProvider);
  }

  /**
   * Can be called directly with an existing repository, bypassing the provider.
   */
  public static GetStationInfoUseCaseImp newInstance(StationInfoRepository repository) {
    return new GetStationInfoUseCaseImp(repository);
  }
}
