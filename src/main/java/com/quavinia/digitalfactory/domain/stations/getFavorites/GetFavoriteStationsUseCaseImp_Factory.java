/*
 * Supplies GetFavoriteStationsUseCaseImp instances to Dagger from one StationLocalRepository
 * provider. The constructor only stores the provider. Each get() resolves it and hands the
 * repository to newInstance, which always creates a new use case object.
 */
package com.quavinia.digitalfactory.domain.stations.getFavorites;

import com.quavinia.digitalfactory.domain.stations.repositoryStation.StationLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetFavoriteStationsUseCaseImp_Factory implements Factory<GetFavoriteStationsUseCaseImp> {
  private final Provider<StationLocalRepository> repositoryProvider;

  public GetFavoriteStationsUseCaseImp_Factory(
      Provider<StationLocalRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetFavoriteStationsUseCaseImp get() {
    // The repository is looked up on every call, so whether two use cases share one repository
    // depends on the provider, not on this class.
    return newInstance(repositoryProvider.get());
  }

  public static GetFavoriteStationsUseCaseImp_Factory create(
      javax.inject.Provider<StationLocalRepository> repositoryProvider) {
    // Adapts a javax.inject provider to Dagger's Provider type before storing it.
    return new GetFavoriteStationsUseCaseImp_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static GetFavoriteStationsUseCaseImp_Factory create(
      Provider<StationLocalRepository> repositoryProvider) {
    return new GetFavoriteStationsUseCaseImp_Factory(repositoryProvider);
  }

  public static GetFavoriteStationsUseCaseImp newInstance(StationLocalRepository repository) {
    return new GetFavoriteStationsUseCaseImp(repository);
  }
}
