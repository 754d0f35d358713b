/*
 * Supplies a FavouriteDestinationDao taken from the app database: get() pulls an AppDatabase from
 * its provider and passes it to the module's provideFavouriteStationDao. Nothing is cached here,
 * so each get() requests the database again and asks the module for a DAO again.
 */
package com.quavinia.digitalfactory.data.di;

import com.quavinia.digitalfactory.data.favouritedestination.FavouriteDestinationDao;
import com.quavinia.digitalfactory.data.station.local.databasemanager.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideFavouriteStationDaoFactory implements Factory<FavouriteDestinationDao> {
  private final DatabaseModule module;

  // The database comes only through this provider, and each get() reads it afresh, so the DAO
  // comes from whatever AppDatabase the provider returns at that call.
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideFavouriteStationDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public FavouriteDestinationDao get() {
    return provideFavouriteStationDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideFavouriteStationDaoFactory create(DatabaseModule module, javax.inject.Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideFavouriteStationDaoFactory(module, Providers.asDaggerProvider(appDatabaseProvider));
  }

  public static DatabaseModule_ProvideFavouriteStationDaoFactory create(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideFavouriteStationDaoFactory(module, appDatabaseProvider);
  }

  // Static so a caller already holding the database can get the DAO without a factory; a null DAO
  // raises a NullPointerException.
  public static FavouriteDestinationDao provideFavouriteStationDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideFavouriteStationDao(appDatabase));
  }
}
