/*
 * Supplies the IOrderDetailsRepository interface by passing the OrderDetailApi from its provider
 * to RepositoriesModule.provideOrderDetailsRepository on every get call.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.sale.preorder.details.OrderDetailApi;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.IOrderDetailsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideOrderDetailsRepositoryFactory implements Factory<IOrderDetailsRepository> {
  private final RepositoriesModule module;

  private final Provider<OrderDetailApi> apiProvider;

  public RepositoriesModule_ProvideOrderDetailsRepositoryFactory(RepositoriesModule module,
      Provider<OrderDetailApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IOrderDetailsRepository get() {
    // Callers receive the repository only through its interface type; a null return from the
    // module makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideOrderDetailsRepository(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IOrderDetailsRepository> create(RepositoriesModule module,
      Provider<OrderDetailApi> apiProvider) {
    return new RepositoriesModule_ProvideOrderDetailsRepositoryFactory(module, apiProvider);
  }
}
