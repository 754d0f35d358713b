/*
 * Creates GetTrackedTrainUseCase objects by passing a TrackedTrainRepository from its provider to
 * UseCasesModule.provideGetTrackedTrainUseCase. References are stored once in the constructor, and
 * every get() call does the provider lookup and the module call again.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.trackedTrain.GetTrackedTrainUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedTrain.TrackedTrainRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetTrackedTrainUseCaseFactory implements Factory<GetTrackedTrainUseCase> {
  private final UseCasesModule module;

  /**
   * Kept as a Provider so the repository lookup waits until get().
   */
  private final Provider<TrackedTrainRepository> trainRepositoryProvider;

  public UseCasesModule_ProvideGetTrackedTrainUseCaseFactory(UseCasesModule module,
      Provider<TrackedTrainRepository> trainRepositoryProvider) {
    this.module = module;
    this.trainRepositoryProvider = trainRepositoryProvider;
  }

  @Override
  public GetTrackedTrainUseCase get() {
    // No caching here; a null module result becomes NullPointerException.
    return Preconditions.checkNotNull(module.provideGetTrackedTrainUseCase(trainRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; the arguments are not checked for null.
   */
  public static Factory<GetTrackedTrainUseCase> create(UseCasesModule module,
      Provider<TrackedTrainRepository> trainRepositoryProvider) {
    return new UseCasesModule_ProvideGetTrackedTrainUseCaseFactory(module, trainRepositoryProvider);
  }
}
