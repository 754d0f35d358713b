/*
 * Builds an IAuthenticationRepository on demand by taking an AuthenticationApi and a TokenStorage
 * from their providers and passing both to the module's providePreOrderAuthenticationRepository.
 * Nothing is cached here, so every get() queries both providers and the module again.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.AuthenticationApi;
import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.TokenStorage;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.IAuthenticationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidePreOrderAuthenticationRepositoryFactory implements Factory<IAuthenticationRepository> {
  /**
   * The module whose provide method does the actual construction; it is fixed for the factory's
   * lifetime.
   */
  private final RepositoriesModule module;

  private final Provider<AuthenticationApi> apiProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  public RepositoriesModule_ProvidePreOrderAuthenticationRepositoryFactory(
      RepositoriesModule module,
      Provider<AuthenticationApi> apiProvider,
      Provider<TokenStorage> tokenStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.tokenStorageProvider = tokenStorageProvider;
  }

  @Override
  public IAuthenticationRepository get() {
    // Java evaluates arguments left to right, so the API provider is asked before the token
    // storage provider; a null result makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.providePreOrderAuthenticationRepository(apiProvider.get(), tokenStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; each call returns a new factory.
   */
  public static Factory<IAuthenticationRepository> create(RepositoriesModule module, Provider<AuthenticationApi> apiProvider, Provider<TokenStorage> tokenStorageProvider) {
    return new RepositoriesModule_ProvidePreOrderAuthenticationRepositoryFactory(module, apiProvider, tokenStorageProvider);
  }
}
