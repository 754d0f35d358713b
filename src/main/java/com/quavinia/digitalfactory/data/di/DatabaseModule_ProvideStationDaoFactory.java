/*
 * Supplies the StationDao from the app database: get() resolves an AppDatabase through its
 * provider, then calls the module's provideStationDao with it. The factory stores only the module
 * and the provider, so each get() repeats the lookup and the module call.
 */
package com.quavinia.digitalfactory.data.di;

import com.quavinia.digitalfactory.data.station.local.databasemanager.AppDatabase;
import com.quavinia.digitalfactory.data.station.local.station.StationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideStationDaoFactory implements Factory<StationDao> {
  // The module that owns provideStationDao; the field is final, so one factory always calls the
  // same module.
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideStationDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public StationDao get() {
    return provideStationDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideStationDaoFactory create(DatabaseModule module, javax.inject.Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideStationDaoFactory(module, Providers.asDaggerProvider(appDatabaseProvider));
  }

  public static DatabaseModule_ProvideStationDaoFactory create(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideStationDaoFactory(module, appDatabaseProvider);
  }

  public static StationDao provideStationDao(DatabaseModule instance, AppDatabase appDatabase) {
    // A null from the module stops here with a NullPointerException rather than being handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideStationDao(appDatabase));
  }
}
