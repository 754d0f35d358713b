/*
 * Supplies an IOrderPaymentRepository by passing the OrderApi from its provider to
 * RepositoriesModule.providePRepository each time get is called.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.sale.preorder.payment.OrderApi;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.payment.IOrderPaymentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidePRepositoryFactory implements Factory<IOrderPaymentRepository> {
  private final RepositoriesModule module;

  private final Provider<OrderApi> apiProvider;

  public RepositoriesModule_ProvidePRepositoryFactory(RepositoriesModule module,
      Provider<OrderApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IOrderPaymentRepository get() {
    // The OrderApi is fetched before the module method runs, and a null result from
    // providePRepository is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.providePRepository(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IOrderPaymentRepository> create(RepositoriesModule module,
      Provider<OrderApi> apiProvider) {
    return new RepositoriesModule_ProvidePRepositoryFactory(module, apiProvider);
  }
}
