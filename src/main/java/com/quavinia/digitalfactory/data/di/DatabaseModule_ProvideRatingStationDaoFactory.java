/*
 * Supplies the StationRatingDao: get() takes an AppDatabase from its provider and gives it, with
 * the module, to provideRatingStationDao, whose result is checked for null. Each get() repeats
 * both calls, since this class keeps no result.
 */
package com.quavinia.digitalfactory.data.di;

import com.quavinia.digitalfactory.data.station.local.databasemanager.AppDatabase;
import com.quavinia.digitalfactory.data.stationrating.StationRatingDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideRatingStationDaoFactory implements Factory<StationRatingDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideRatingStationDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public StationRatingDao get() {
    return provideRatingStationDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideRatingStationDaoFactory create(DatabaseModule module, javax.inject.Provider<AppDatabase> appDatabaseProvider) {
    // A javax provider is adapted by Providers.asDaggerProvider before it is stored; the other
    // overload stores its argument as it is.
    return new DatabaseModule_ProvideRatingStationDaoFactory(module, Providers.asDaggerProvider(appDatabaseProvider));
  }

  public static DatabaseModule_ProvideRatingStationDaoFactory create(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideRatingStationDaoFactory(module, appDatabaseProvider);
  }

  public static StationRatingDao provideRatingStationDao(DatabaseModule instance, AppDatabase appDatabase) {
    // Returns the module's DAO unchanged, or throws a NullPointerException when it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideRatingStationDao(appDatabase));
  }
}
