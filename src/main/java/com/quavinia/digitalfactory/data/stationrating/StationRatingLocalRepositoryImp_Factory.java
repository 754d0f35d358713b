/*
 * Supplies StationRatingLocalRepositoryImp objects built around a StationRatingDao. Either create
 * overload stores a DAO provider, and the javax.inject overload wraps it first. get reads that
 * provider and passes the DAO to newInstance.
 */
package com.quavinia.digitalfactory.data.stationrating;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StationRatingLocalRepositoryImp_Factory implements Factory<StationRatingLocalRepositoryImp> {
  private final Provider<StationRatingDao> daoProvider;

  public StationRatingLocalRepositoryImp_Factory(Provider<StationRatingDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public StationRatingLocalRepositoryImp get() {
    // A new repository is constructed on every call; whether the DAO is shared depends on what the
    // provider returns.
    return newInstance(daoProvider.get());
  }

  public static StationRatingLocalRepositoryImp_Factory create(
      javax.inject.Provider<StationRatingDao> daoProvider) {
    return new StationRatingLocalRepositoryImp_Factory(Providers.asDaggerProvider(daoProvider));
  }

  public static StationRatingLocalRepositoryImp_Factory create(
      Provider<StationRatingDao> daoProvider) {
    return new StationRatingLocalRepositoryImp_Factory(daoProvider);
  }

  public static StationRatingLocalRepositoryImp newInstance(StationRatingDao dao) {
    return new StationRatingLocalRepositoryImp(dao);
  }
}
