/*
 * Produces a StationDetailsLocalRepository by calling the module's argument-free
 * provideStationDetailsLocalRepository, so the module is the factory's only dependency and every
 * get() calls it again.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideStationDetailsLocalRepositoryFactory implements Factory<StationDetailsLocalRepository> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideStationDetailsLocalRepositoryFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public StationDetailsLocalRepository get() {
    // checkNotNull turns a null return into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideStationDetailsLocalRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor; returns a new factory each time.
   */
  public static Factory<StationDetailsLocalRepository> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideStationDetailsLocalRepositoryFactory(module);
  }
}
