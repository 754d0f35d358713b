/*
 * Produces an AccountBimRepository by fetching a PreOrderContactApi from its provider and handing
 * it to the module's providesContactPreorder. Nothing is stored between calls, so every get()
 * repeats the provider lookup and the module call.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.sale.preorder.PreOrderContactApi;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.AccountBimRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidesContactPreorderFactory implements Factory<AccountBimRepository> {
  private final RepositoriesModule module;

  /**
   * Requested on each get(), never during construction.
   */
  private final Provider<PreOrderContactApi> apiProvider;

  public RepositoriesModule_ProvidesContactPreorderFactory(RepositoriesModule module,
      Provider<PreOrderContactApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AccountBimRepository get() {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(module.providesContactPreorder(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; each call creates a fresh factory.
   */
  public static Factory<AccountBimRepository> create(RepositoriesModule module,
      Provider<PreOrderContactApi> apiProvider) {
    return new RepositoriesModule_ProvidesContactPreorderFactory(module, apiProvider);
  }
}
