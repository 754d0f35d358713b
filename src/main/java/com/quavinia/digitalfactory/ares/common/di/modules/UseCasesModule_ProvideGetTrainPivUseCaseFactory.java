/*
 * Supplies GetTrainPivUseCase by passing a PivServicesRepository from its provider into
 * UseCasesModule.provideGetTrainPivUseCase. The factory stores only the module and the provider,
 * so each get() repeats the lookup and returns the module's result for that call.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.piv.GetTrainPivUseCase;
import com.quavinia.digitalfactory.ares.domain.piv.PivServicesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetTrainPivUseCaseFactory implements Factory<GetTrainPivUseCase> {
  private final UseCasesModule module;

  private final Provider<PivServicesRepository> repositoryProvider;

  public UseCasesModule_ProvideGetTrainPivUseCaseFactory(UseCasesModule module,
      Provider<PivServicesRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTrainPivUseCase get() {
    // If the provider throws, the module is not called. A null module result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideGetTrainPivUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetTrainPivUseCase> create(UseCasesModule module,
      Provider<PivServicesRepository> repositoryProvider) {
    return new UseCasesModule_ProvideGetTrainPivUseCaseFactory(module, repositoryProvider);
  }
}
