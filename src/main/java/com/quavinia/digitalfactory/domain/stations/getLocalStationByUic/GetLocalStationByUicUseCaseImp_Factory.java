/*
 * Produces GetLocalStationByUicUseCaseImp objects on request from a StationLocalRepository
 * provider. Both create overloads lead to the one constructor. get() resolves the provider and
 * delegates to newInstance. newInstance can also be called directly with a ready repository, which
 * skips the provider entirely.
 */
package com.quavinia.digitalfactory.domain.stations.getLocalStationByUic;

import com.quavinia.digitalfactory.domain.stations.repositoryStation.StationLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetLocalStationByUicUseCaseImp_Factory implements Factory<GetLocalStationByUicUseCaseImp> {
  private final Provider<StationLocalRepository> stationLocalRepositoryProvider;

  public GetLocalStationByUicUseCaseImp_Factory(
      Provider<StationLocalRepository> stationLocalRepositoryProvider) {
    this.stationLocalRepositoryProvider = stationLocalRepositoryProvider;
  }

  @Override
  public GetLocalStationByUicUseCaseImp get() {
    // A new use case is built on each call; no instance is cached here.
    return newInstance(stationLocalRepositoryProvider.get());
  }

  public static GetLocalStationByUicUseCaseImp_Factory create(
      javax.inject.Provider<StationLocalRepository> stationLocalRepositoryProvider) {
    // The javax.inject provider is converted so the field keeps a single Provider type.
    return new GetLocalStationByUicUseCaseImp_Factory(Providers.asDaggerProvider(stationLocalRepositoryProvider));
  }

  public static GetLocalStationByUicUseCaseImp_Factory create(
      Provider<StationLocalRepository> stationLocalRepositoryProvider) {
    return new GetLocalStationByUicUseCaseImp_Factory(stationLocalRepositoryProvider);
  }

  public static GetLocalStationByUicUseCaseImp newInstance(
      StationLocalRepository stationLocalRepository) {
    return new GetLocalStationByUicUseCaseImp(stationLocalRepository);
  }
}
