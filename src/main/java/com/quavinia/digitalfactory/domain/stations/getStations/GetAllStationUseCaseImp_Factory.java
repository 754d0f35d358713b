/*
 * Hands out GetAllStationUseCaseImp instances backed by a StationRemoteRepository provider. The
 * provider is stored, resolved inside get(), and the result is passed to newInstance.
 */
package com.quavinia.digitalfactory.domain.stations.getStations;

import com.quavinia.digitalfactory.domain.stations.repositoryStation.StationRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetAllStationUseCaseImp_Factory implements Factory<GetAllStationUseCaseImp> {
  private final Provider<StationRemoteRepository> repositoryProvider;

  public GetAllStationUseCaseImp_Factory(
      Provider<StationRemoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAllStationUseCaseImp get() {
    // Each call returns a fresh use case. The repository it receives is whatever the provider
    // returns at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static GetAllStationUseCaseImp_Factory create(
      javax.inject.Provider<StationRemoteRepository> repositoryProvider) {
    return new GetAllStationUseCaseImp_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static GetAllStationUseCaseImp_Factory create(
      Provider<StationRemoteRepository> repositoryProvider) {
    // No wrapping is needed because the argument already has Dagger's Provider type.
    return new GetAllStationUseCaseImp_Factory(repositoryProvider);
  }

  public static GetAllStationUseCaseImp newInstance(StationRemoteRepository repository) {
    return new GetAllStationUseCaseImp(repository);
  }
}
