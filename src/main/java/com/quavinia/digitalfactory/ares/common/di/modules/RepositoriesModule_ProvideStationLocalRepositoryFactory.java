/*
 * Yields a StationLocalRepository by calling the module's parameterless
 * provideStationLocalRepository on every get(), with no caching in between.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.station.StationLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideStationLocalRepositoryFactory implements Factory<StationLocalRepository> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideStationLocalRepositoryFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public StationLocalRepository get() {
    // A null from the module causes checkNotNull to throw a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(module.provideStationLocalRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<StationLocalRepository> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideStationLocalRepositoryFactory(module);
  }
}
