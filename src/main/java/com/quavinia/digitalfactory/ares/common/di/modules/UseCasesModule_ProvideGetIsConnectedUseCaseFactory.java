/*
 * Supplies GetIsConnectedUseCase each time get() runs, by passing an ILogOutRepository from
 * repositoryProvider to UseCasesModule.provideGetIsConnectedUseCase and rejecting a null result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.logout.GetIsConnectedUseCase;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.logout.ILogOutRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetIsConnectedUseCaseFactory implements Factory<GetIsConnectedUseCase> {
  private final UseCasesModule module;

  /**
   * Typed as ILogOutRepository, so the use case receives whatever binding the graph holds for that
   * interface.
   */
  private final Provider<ILogOutRepository> repositoryProvider;

  public UseCasesModule_ProvideGetIsConnectedUseCaseFactory(UseCasesModule module,
      Provider<ILogOutRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetIsConnectedUseCase get() {
    // Provider exceptions propagate unchanged and skip the module call. A null from the module
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGetIsConnectedUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetIsConnectedUseCase> create(UseCasesModule module,
      Provider<ILogOutRepository> repositoryProvider) {
    return new UseCasesModule_ProvideGetIsConnectedUseCaseFactory(module, repositoryProvider);
  }
}
