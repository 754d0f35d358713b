/*
 * Produces GetTrackedTrainByNumberUseCase by handing a TrackedTrainRepository from its provider to
 * UseCasesModule.provideGetTrackedTrainByNumber. The factory holds only these two references and
 * repeats the lookup and the module call on each get().
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.trackedTrain.GetTrackedTrainByNumberUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedTrain.TrackedTrainRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetTrackedTrainByNumberFactory implements Factory<GetTrackedTrainByNumberUseCase> {
  private final UseCasesModule module;

  /**
   * Deferred: the repository is obtained only when get() runs, not at construction.
   */
  private final Provider<TrackedTrainRepository> trainRepositoryProvider;

  public UseCasesModule_ProvideGetTrackedTrainByNumberFactory(UseCasesModule module,
      Provider<TrackedTrainRepository> trainRepositoryProvider) {
    this.module = module;
    this.trainRepositoryProvider = trainRepositoryProvider;
  }

  @Override
  public GetTrackedTrainByNumberUseCase get() {
    // Returns whatever the module builds for this call; a null result raises NullPointerException.
    return Preconditions.checkNotNull(module.provideGetTrackedTrainByNumber(trainRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetTrackedTrainByNumberUseCase> create(UseCasesModule module,
      Provider<TrackedTrainRepository> trainRepositoryProvider) {
    return new UseCasesModule_ProvideGetTrackedTrainByNumberFactory(module, trainRepositoryProvider);
  }
}
