/*
 * Supplies the TrackedTrainDao: get() asks its provider for an AppDatabase and passes it, with the
 * module, to provideTrackedTrainDao. Nothing is stored between calls, so each get() makes one
 * database request and one module call.
 */
package com.quavinia.digitalfactory.data.di;

import com.quavinia.digitalfactory.data.piv.trackedTrain.TrackedTrainDao;
import com.quavinia.digitalfactory.data.station.local.databasemanager.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideTrackedTrainDaoFactory implements Factory<TrackedTrainDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideTrackedTrainDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TrackedTrainDao get() {
    // The database is fetched before the module is called, so a failure in that provider stops
    // get() before provideTrackedTrainDao runs.
    return provideTrackedTrainDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideTrackedTrainDaoFactory create(DatabaseModule module, javax.inject.Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideTrackedTrainDaoFactory(module, Providers.asDaggerProvider(appDatabaseProvider));
  }

  public static DatabaseModule_ProvideTrackedTrainDaoFactory create(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideTrackedTrainDaoFactory(module, appDatabaseProvider);
  }

  // Static form of the same step for callers that already hold the database; a null DAO fails with
  // a NullPointerException.
  public static TrackedTrainDao provideTrackedTrainDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackedTrainDao(appDatabase));
  }
}
