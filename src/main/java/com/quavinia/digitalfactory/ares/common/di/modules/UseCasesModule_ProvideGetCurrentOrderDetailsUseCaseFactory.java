/*
 * Supplies GetCurrentOrderDetailsUseCase instances to the dependency injection graph. It hands an
 * IOrderDetailsRepository taken from repositoryProvider to
 * UseCasesModule.provideGetCurrentOrderDetailsUseCase and rejects a null result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.GetCurrentOrderDetailsUseCase;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.IOrderDetailsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetCurrentOrderDetailsUseCaseFactory implements Factory<GetCurrentOrderDetailsUseCase> {
  private final UseCasesModule module;

  private final Provider<IOrderDetailsRepository> repositoryProvider;

  public UseCasesModule_ProvideGetCurrentOrderDetailsUseCaseFactory(UseCasesModule module,
      Provider<IOrderDetailsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCurrentOrderDetailsUseCase get() {
    // Each call asks the provider for a repository first and the module second. Nothing is cached
    // here, so any reuse depends on the provider and the module method. A null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGetCurrentOrderDetailsUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetCurrentOrderDetailsUseCase> create(UseCasesModule module,
      Provider<IOrderDetailsRepository> repositoryProvider) {
    return new UseCasesModule_ProvideGetCurrentOrderDetailsUseCaseFactory(module, repositoryProvider);
  }
}
