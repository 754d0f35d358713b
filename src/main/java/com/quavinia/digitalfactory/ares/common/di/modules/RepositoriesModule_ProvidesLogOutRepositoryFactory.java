/*
 * Supplies an ILogOutRepository by taking a TokenStorage from its provider and passing it to the
 * module's providesLogOutRepository. Each get() repeats the lookup and the module call, since the
 * factory holds no result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.TokenStorage;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.logout.ILogOutRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidesLogOutRepositoryFactory implements Factory<ILogOutRepository> {
  private final RepositoriesModule module;

  /**
   * Source of the token storage handed to the module; it is asked only when get() runs.
   */
  private final Provider<TokenStorage> tokenStorageProvider;

  public RepositoriesModule_ProvidesLogOutRepositoryFactory(RepositoriesModule module,
      Provider<TokenStorage> tokenStorageProvider) {
    this.module = module;
    this.tokenStorageProvider = tokenStorageProvider;
  }

  @Override
  public ILogOutRepository get() {
    // A null from the module makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesLogOutRepository(tokenStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; creates a new factory per call.
   */
  public static Factory<ILogOutRepository> create(RepositoriesModule module,
      Provider<TokenStorage> tokenStorageProvider) {
    return new RepositoriesModule_ProvidesLogOutRepositoryFactory(module, tokenStorageProvider);
  }
}
