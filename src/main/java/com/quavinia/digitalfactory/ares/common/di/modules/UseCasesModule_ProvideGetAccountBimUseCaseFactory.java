/*
 * Supplies a GetAccountUseCase to Dagger. get takes an AccountBimRepository from the provider,
 * passes it to the module's provideGetAccountBimUseCase, and refuses a null result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.AccountBimRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.GetAccountUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetAccountBimUseCaseFactory implements Factory<GetAccountUseCase> {
  private final UseCasesModule module;

  /**
   * Held as a provider so the repository is obtained at each get call, not when the factory is
   * built.
   */
  private final Provider<AccountBimRepository> repoProvider;

  public UseCasesModule_ProvideGetAccountBimUseCaseFactory(UseCasesModule module,
      Provider<AccountBimRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetAccountUseCase get() {
    // Nothing is cached here. A null from the module throws NullPointerException with this message
    // rather than reaching the caller.
    return Preconditions.checkNotNull(module.provideGetAccountBimUseCase(repoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetAccountUseCase> create(UseCasesModule module,
      Provider<AccountBimRepository> repoProvider) {
    return new UseCasesModule_ProvideGetAccountBimUseCaseFactory(module, repoProvider);
  }
}
