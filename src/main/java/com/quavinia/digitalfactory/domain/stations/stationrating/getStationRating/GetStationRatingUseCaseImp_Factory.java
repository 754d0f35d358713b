/*
 * Builds GetStationRatingUseCaseImp objects for Dagger from a StationRatingLocalRepository
 * provider. The provider stays unresolved until get(), which requests one repository and passes it
 * to newInstance, producing a new use case per call.
 */
package com.quavinia.digitalfactory.domain.stations.stationrating.getStationRating;

import com.quavinia.digitalfactory.domain.stations.stationrating.StationRatingLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetStationRatingUseCaseImp_Factory implements Factory<GetStationRatingUseCaseImp> {
  /**
   * The save-rating factory uses this same repository type. Whether the two use cases share one
   * repository depends on the provider.
   */
  private final Provider<StationRatingLocalRepository> repoProvider;

  public GetStationRatingUseCaseImp_Factory(Provider<StationRatingLocalRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetStationRatingUseCaseImp get() {
    return newInstance(repoProvider.get());
  }

  public static GetStationRatingUseCaseImp_Factory create(
      javax.inject.Provider<StationRatingLocalRepository> repoProvider) {
    // Converts a javax.inject provider to Dagger's Provider before storing it.
    return new GetStationRatingUseCaseImp_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static GetStationRatingUseCaseImp_Factory create(
      Provider<StationRatingLocalRepository> repoProvider) {
    return new GetStationRatingUseCaseImp_Factory(repoProvider);
  }

  public static GetStationRatingUseCaseImp newInstance(StationRatingLocalRepository repo) {
    return new GetStationRatingUseCaseImp(repo);
  }
}
