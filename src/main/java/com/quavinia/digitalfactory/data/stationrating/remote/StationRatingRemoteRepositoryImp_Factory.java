/*
 * Supplies StationRatingRemoteRepositoryImp objects backed by a RatingStationApi. The factory
 * holds only the API provider. get asks that provider for a value and passes it to newInstance,
 * which calls the constructor.
 */
package com.quavinia.digitalfactory.data.stationrating.remote;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StationRatingRemoteRepositoryImp_Factory implements Factory<StationRatingRemoteRepositoryImp> {
  private final Provider<RatingStationApi> apiProvider;

  public StationRatingRemoteRepositoryImp_Factory(Provider<RatingStationApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public StationRatingRemoteRepositoryImp get() {
    return newInstance(apiProvider.get());
  }

  public static StationRatingRemoteRepositoryImp_Factory create(
      javax.inject.Provider<RatingStationApi> apiProvider) {
    // Adapts a javax.inject provider with Providers.asDaggerProvider, so both overloads end up
    // storing the same provider type.
    return new StationRatingRemoteRepositoryImp_Factory(Providers.asDaggerProvider(apiProvider));
  }

  public static StationRatingRemoteRepositoryImp_Factory create(
      Provider<RatingStationApi> apiProvider) {
    return new StationRatingRemoteRepositoryImp_Factory(apiProvider);
  }

  public static StationRatingRemoteRepositoryImp newInstance(RatingStationApi api) {
    return new StationRatingRemoteRepositoryImp(api);
  }
}
