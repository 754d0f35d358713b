/*
 * Supplies the IOrderStatusRepository interface by handing the OrderStatusApi from its provider to
 * RepositoriesModule.provideOrderStatusRepository whenever get is called.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.sale.preorder.recap.OrderStatusApi;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.recap.IOrderStatusRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideOrderStatusRepositoryFactory implements Factory<IOrderStatusRepository> {
  private final RepositoriesModule module;

  private final Provider<OrderStatusApi> apiProvider;

  public RepositoriesModule_ProvideOrderStatusRepositoryFactory(RepositoriesModule module,
      Provider<OrderStatusApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IOrderStatusRepository get() {
    // Reads the API provider and calls the module method again on each get; a null repository
    // leads to a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(module.provideOrderStatusRepository(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IOrderStatusRepository> create(RepositoriesModule module,
      Provider<OrderStatusApi> apiProvider) {
    return new RepositoriesModule_ProvideOrderStatusRepositoryFactory(module, apiProvider);
  }
}
