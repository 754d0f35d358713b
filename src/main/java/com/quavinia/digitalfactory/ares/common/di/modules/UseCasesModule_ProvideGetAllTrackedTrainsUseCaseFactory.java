/*
 * Supplies a GetAllTrackedTrainsUseCase to Dagger. get obtains a TrackedTrainRepository from its
 * provider, passes it to the module's provideGetAllTrackedTrainsUseCase, and refuses a null
 * result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.trackedTrain.GetAllTrackedTrainsUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedTrain.TrackedTrainRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetAllTrackedTrainsUseCaseFactory implements Factory<GetAllTrackedTrainsUseCase> {
  private final UseCasesModule module;

  /**
   * Same repository type as the delete-by-station factory, but this factory reaches it only
   * through its own provider, queried at get time.
   */
  private final Provider<TrackedTrainRepository> trainRepositoryProvider;

  public UseCasesModule_ProvideGetAllTrackedTrainsUseCaseFactory(UseCasesModule module,
      Provider<TrackedTrainRepository> trainRepositoryProvider) {
    this.module = module;
    this.trainRepositoryProvider = trainRepositoryProvider;
  }

  @Override
  public GetAllTrackedTrainsUseCase get() {
    // Nothing is stored between calls. A null from the module makes checkNotNull throw
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGetAllTrackedTrainsUseCase(trainRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetAllTrackedTrainsUseCase> create(UseCasesModule module,
      Provider<TrackedTrainRepository> trainRepositoryProvider) {
    return new UseCasesModule_ProvideGetAllTrackedTrainsUseCaseFactory(module, trainRepositoryProvider);
  }
}
