/*
 * Dagger factory that builds UpdateLocalStationUseCaseImp objects from a StationLocalRepository
 * provider. get() asks the stored provider for a repository and hands it to newInstance, which
 * calls the constructor, so each get() returns a new use case.
 */
package com.quavinia.digitalfactory.domain.stations.updateStation;

import com.quavinia.digitalfactory.domain.stations.repositoryStation.StationLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdateLocalStationUseCaseImp_Factory implements Factory<UpdateLocalStationUseCaseImp> {
  private final Provider<StationLocalRepository> localRepositoryProvider;

  public UpdateLocalStationUseCaseImp_Factory(
      Provider<StationLocalRepository> localRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public UpdateLocalStationUseCaseImp get() {
    // The provider is queried on every call, not once at construction; whether the repository is
    // shared between calls depends on how that provider is bound.
    return newInstance(localRepositoryProvider.get());
  }

  public static UpdateLocalStationUseCaseImp_Factory create(
      javax.inject.Provider<StationLocalRepository> localRepositoryProvider) {
    // Adapts a javax.inject.Provider so both create overloads end up holding a
    // dagger.internal.Provider.
    return new UpdateLocalStationUseCaseImp_Factory(Providers.asDaggerProvider(localRepositoryProvider));
  }

  public static UpdateLocalStationUseCaseImp_Factory create(
      Provider<StationLocalRepository> localRepositoryProvider) {
    return new UpdateLocalStationUseCaseImp_Factory(localRepositoryProvider);
  }

  public static UpdateLocalStationUseCaseImp newInstance(StationLocalRepository localRepository) {
    return new UpdateLocalStationUseCaseImp(localRepository);
  }
}
