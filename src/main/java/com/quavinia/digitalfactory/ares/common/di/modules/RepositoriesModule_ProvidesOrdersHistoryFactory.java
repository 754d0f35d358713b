/*
 * Builds an IOrderHistoryRepository by fetching an OrdersHistoryApi from its provider and handing
 * it to the module's providesOrdersHistory. No instance is cached, so each get() asks the provider
 * and the module again.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.sale.preorder.ordersHistory.OrdersHistoryApi;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.orders.IOrderHistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidesOrdersHistoryFactory implements Factory<IOrderHistoryRepository> {
  private final RepositoriesModule module;

  /**
   * Queried once per get() for the API passed to the module.
   */
  private final Provider<OrdersHistoryApi> apiProvider;

  public RepositoriesModule_ProvidesOrdersHistoryFactory(RepositoriesModule module,
      Provider<OrdersHistoryApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IOrderHistoryRepository get() {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(module.providesOrdersHistory(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; each call yields a separate factory.
   */
  public static Factory<IOrderHistoryRepository> create(RepositoriesModule module,
      Provider<OrdersHistoryApi> apiProvider) {
    return new RepositoriesModule_ProvidesOrdersHistoryFactory(module, apiProvider);
  }
}
