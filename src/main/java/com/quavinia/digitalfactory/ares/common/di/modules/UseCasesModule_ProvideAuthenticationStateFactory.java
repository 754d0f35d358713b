/*
 * Supplies a GetAuthenticationStateUseCase to Dagger. get pulls an IAuthenticationRepository from
 * its provider, hands it to the module's provideAuthenticationState, and turns a null result into
 * an exception.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.GetAuthenticationStateUseCase;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.IAuthenticationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideAuthenticationStateFactory implements Factory<GetAuthenticationStateUseCase> {
  private final UseCasesModule module;

  /**
   * Queried once per get call, so the repository's lifetime is decided by whatever provider is
   * passed in, not by this factory.
   */
  private final Provider<IAuthenticationRepository> repositoryProvider;

  public UseCasesModule_ProvideAuthenticationStateFactory(UseCasesModule module,
      Provider<IAuthenticationRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAuthenticationStateUseCase get() {
    // A null from provideAuthenticationState makes checkNotNull throw NullPointerException with
    // the given message instead of returning null.
    return Preconditions.checkNotNull(module.provideAuthenticationState(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetAuthenticationStateUseCase> create(UseCasesModule module,
      Provider<IAuthenticationRepository> repositoryProvider) {
    return new UseCasesModule_ProvideAuthenticationStateFactory(module, repositoryProvider);
  }
}
