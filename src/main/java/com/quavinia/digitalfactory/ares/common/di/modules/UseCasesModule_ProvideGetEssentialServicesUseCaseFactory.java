/*
 * Provides GetEssentialsServicesUseCase by resolving an EssentialsServicesRepository from its
 * provider and passing it to UseCasesModule.provideGetEssentialServicesUseCase on every get()
 * call.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.essentials.service.EssentialsServicesRepository;
import com.quavinia.digitalfactory.ares.domain.essentials.service.GetEssentialsServicesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetEssentialServicesUseCaseFactory implements Factory<GetEssentialsServicesUseCase> {
  private final UseCasesModule module;

  private final Provider<EssentialsServicesRepository> repositoryProvider;

  /**
   * Stores both arguments unchanged; neither is checked for null here.
   */
  public UseCasesModule_ProvideGetEssentialServicesUseCaseFactory(UseCasesModule module,
      Provider<EssentialsServicesRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetEssentialsServicesUseCase get() {
    // The repository lookup runs before the module call, following Java's argument evaluation
    // order. A null from the module raises NullPointerException carrying this message rather than
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.provideGetEssentialServicesUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetEssentialsServicesUseCase> create(UseCasesModule module,
      Provider<EssentialsServicesRepository> repositoryProvider) {
    return new UseCasesModule_ProvideGetEssentialServicesUseCaseFactory(module, repositoryProvider);
  }
}
