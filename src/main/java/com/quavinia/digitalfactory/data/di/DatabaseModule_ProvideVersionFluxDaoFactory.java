/*
 * Supplies the VersionFluxDao: get() takes an AppDatabase from its provider and hands it to the
 * module's provideVersionFluxDao, failing if the module returns null. The module and provider are
 * fixed at construction and no DAO is kept, so each get() repeats the whole step.
 */
package com.quavinia.digitalfactory.data.di;

import com.quavinia.digitalfactory.data.station.local.databasemanager.AppDatabase;
import com.quavinia.digitalfactory.data.station.local.versionflux.VersionFluxDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideVersionFluxDaoFactory implements Factory<VersionFluxDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideVersionFluxDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public VersionFluxDao get() {
    return provideVersionFluxDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideVersionFluxDaoFactory create(DatabaseModule module, javax.inject.Provider<AppDatabase> appDatabaseProvider) {
    // Wrapping with Providers.asDaggerProvider lets a plain javax provider be stored in the
    // dagger.internal field.
    return new DatabaseModule_ProvideVersionFluxDaoFactory(module, Providers.asDaggerProvider(appDatabaseProvider));
  }

  public static DatabaseModule_ProvideVersionFluxDaoFactory create(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideVersionFluxDaoFactory(module, appDatabaseProvider);
  }

  public static VersionFluxDao provideVersionFluxDao(DatabaseModule instance, AppDatabase appDatabase) {
    // checkNotNullFromProvides passes a non-null DAO through and throws a NullPointerException on
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideVersionFluxDao(appDatabase));
  }
}
