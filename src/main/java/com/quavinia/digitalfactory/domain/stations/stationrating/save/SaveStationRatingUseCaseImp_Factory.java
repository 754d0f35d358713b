/*
 * Produces SaveStationRatingUseCaseImp objects for Dagger from a StationRatingLocalRepository
 * provider, the same repository type the get-rating factory uses. Each get() resolves the provider
 * and builds a new use case through newInstance.
 */
package com.quavinia.digitalfactory.domain.stations.stationrating.save;

import com.quavinia.digitalfactory.domain.stations.stationrating.StationRatingLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SaveStationRatingUseCaseImp_Factory implements Factory<SaveStationRatingUseCaseImp> {
  private final Provider<StationRatingLocalRepository> repoProvider;

  public SaveStationRatingUseCaseImp_Factory(Provider<StationRatingLocalRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SaveStationRatingUseCaseImp get() {
    // Nothing is cached, so two calls return two distinct use case objects.
    return newInstance(repoProvider.get());
  }

  public static SaveStationRatingUseCaseImp_Factory create(
      javax.inject.Provider<StationRatingLocalRepository> repoProvider) {
    // Adapts the javax.inject provider so the stored field has Dagger's Provider type.
    return new SaveStationRatingUseCaseImp_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static SaveStationRatingUseCaseImp_Factory create(
      Provider<StationRatingLocalRepository> repoProvider) {
    return new SaveStationRatingUseCaseImp_Factory(repoProvider);
  }

  public static SaveStationRatingUseCaseImp newInstance(StationRatingLocalRepository repo) {
    return new SaveStationRatingUseCaseImp(repo);
  }
}
