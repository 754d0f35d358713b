/*
 * Supplies the app database: get() takes a Context from its provider and hands it, with the
 * module, to provideAppDatabase, whose result must not be null. No result is kept here, so every
 * get() asks for a Context again and calls the module again.
 */
package com.quavinia.digitalfactory.data.di;

import android.content.Context;

import com.quavinia.digitalfactory.data.station.local.databasemanager.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> appContextProvider;

  public DatabaseModule_ProvideAppDatabaseFactory(DatabaseModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(module, appContextProvider.get());
  }

  public static DatabaseModule_ProvideAppDatabaseFactory create(DatabaseModule module, javax.inject.Provider<Context> appContextProvider) {
    // The javax form is wrapped by Providers.asDaggerProvider so both overloads store the same
    // provider type.
    return new DatabaseModule_ProvideAppDatabaseFactory(module, Providers.asDaggerProvider(appContextProvider));
  }

  public static DatabaseModule_ProvideAppDatabaseFactory create(DatabaseModule module, Provider<Context> appContextProvider) {
    return new DatabaseModule_ProvideAppDatabaseFactory(module, appContextProvider);
  }

  public static AppDatabase provideAppDatabase(DatabaseModule instance, Context appContext) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(appContext));
  }
}
