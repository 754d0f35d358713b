/*
 * Creates a StartupLocalRepository from Android SharedPreferences by requesting the preferences
 * from their provider and passing them to the module's provideStartupLocalRepository. No result is
 * stored, so each get() asks the provider and the module again.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.ares.domain.startup.StartupLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideStartupLocalRepositoryFactory implements Factory<StartupLocalRepository> {
  private final RepositoriesModule module;

  /**
   * Source of the SharedPreferences instance; it is only queried when get() runs, not at
   * construction.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RepositoriesModule_ProvideStartupLocalRepositoryFactory(RepositoriesModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StartupLocalRepository get() {
    // A null repository from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideStartupLocalRepository(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; each call yields a separate factory.
   */
  public static Factory<StartupLocalRepository> create(RepositoriesModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RepositoriesModule_ProvideStartupLocalRepositoryFactory(module, sharedPreferencesProvider);
  }
}
