/*
 * Produces a TrackedStationRepository by calling the module's argument-free
 * provideTrackedStationLocalRepository. The factory depends on the module alone and calls it again
 * on every get().
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.TrackedStationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideTrackedStationLocalRepositoryFactory implements Factory<TrackedStationRepository> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideTrackedStationLocalRepositoryFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public TrackedStationRepository get() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideTrackedStationLocalRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; creates a new factory per call.
   */
  public static Factory<TrackedStationRepository> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideTrackedStationLocalRepositoryFactory(module);
  }
}
