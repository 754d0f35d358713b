/*
 * Builds StationLocalRepositoryImp objects for Dagger by taking a StationDao from the stored
 * provider on every get() call and passing it to the constructor. Either provider type can be
 * given to create, and the javax.inject form is adapted before the shared constructor runs.
 */
package com.quavinia.digitalfactory.data.station.local.station;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StationLocalRepositoryImp_Factory implements Factory<StationLocalRepositoryImp> {
  private final Provider<StationDao> stationDaoProvider;

  public StationLocalRepositoryImp_Factory(Provider<StationDao> stationDaoProvider) {
    this.stationDaoProvider = stationDaoProvider;
  }

  @Override
  public StationLocalRepositoryImp get() {
    // Resolving the DAO here rather than in the constructor postpones that lookup until an
    // instance is actually requested, and each call yields a new repository.
    return newInstance(stationDaoProvider.get());
  }

  public static StationLocalRepositoryImp_Factory create(
      javax.inject.Provider<StationDao> stationDaoProvider) {
    return new StationLocalRepositoryImp_Factory(Providers.asDaggerProvider(stationDaoProvider));
  }

  public static StationLocalRepositoryImp_Factory create(
      Provider<StationDao> stationDaoProvider) {
    return new StationLocalRepositoryImp_Factory(stationDaoProvider);
  }

  public static StationLocalRepositoryImp newInstance(StationDao stationDao) {
    return new StationLocalRepositoryImp(stationDao);
  }
}
