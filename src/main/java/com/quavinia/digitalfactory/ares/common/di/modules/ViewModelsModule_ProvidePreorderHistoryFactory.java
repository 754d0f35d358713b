/*
 * Builds OrdersHistoryViewModel objects by giving the GetOrdersHistoryUseCase from its provider to
 * ViewModelsModule.providePreorderHistory. Each get() calls the provider and the module method
 * again, so no ViewModel is kept here.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.orders.GetOrdersHistoryUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.ordersHistory.OrdersHistoryViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidePreorderHistoryFactory implements Factory<OrdersHistoryViewModel> {
  private final ViewModelsModule module;

  private final Provider<GetOrdersHistoryUseCase> useCaseProvider;

  public ViewModelsModule_ProvidePreorderHistoryFactory(ViewModelsModule module,
      Provider<GetOrdersHistoryUseCase> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public OrdersHistoryViewModel get() {
    // The provider is read at call time, not at construction. A null result from the module method
    // leads to a NullPointerException from checkNotNull.
    return Preconditions.checkNotNull(module.providePreorderHistory(useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrdersHistoryViewModel> create(ViewModelsModule module,
      Provider<GetOrdersHistoryUseCase> useCaseProvider) {
    return new ViewModelsModule_ProvidePreorderHistoryFactory(module, useCaseProvider);
  }
}
