/*
 * Yields a TrackedTrainRepository by calling the module's parameterless
 * provideTrackedTrainLocalRepository anew on each get(), with the module as the sole dependency.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.trackedTrain.TrackedTrainRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideTrackedTrainLocalRepositoryFactory implements Factory<TrackedTrainRepository> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideTrackedTrainLocalRepositoryFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public TrackedTrainRepository get() {
    // A null from the module makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideTrackedTrainLocalRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor.
   */
  public static Factory<TrackedTrainRepository> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideTrackedTrainLocalRepositoryFactory(module);
  }
}
