/*
 * Supplies a DeleteTrackedTrainByStation to Dagger. get asks the TrackedTrainRepository provider
 * for a repository, passes it to the module's provide method, and refuses a null result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.trackedTrain.DeleteTrackedTrainByStation;
import com.quavinia.digitalfactory.ares.domain.trackedTrain.TrackedTrainRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideDeleteTrackedTrainByStationFactory implements Factory<DeleteTrackedTrainByStation> {
  private final UseCasesModule module;

  /**
   * Same repository type used by other tracked-train factories, but this one only reaches it
   * through its own provider at get time.
   */
  private final Provider<TrackedTrainRepository> trainRepositoryProvider;

  public UseCasesModule_ProvideDeleteTrackedTrainByStationFactory(UseCasesModule module,
      Provider<TrackedTrainRepository> trainRepositoryProvider) {
    this.module = module;
    this.trainRepositoryProvider = trainRepositoryProvider;
  }

  @Override
  public DeleteTrackedTrainByStation get() {
    // Each call fetches a repository and builds again through the module. A null from the module
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDeleteTrackedTrainByStation(trainRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeleteTrackedTrainByStation> create(UseCasesModule module,
      Provider<TrackedTrainRepository> trainRepositoryProvider) {
    return new UseCasesModule_ProvideDeleteTrackedTrainByStationFactory(module, trainRepositoryProvider);
  }
}
