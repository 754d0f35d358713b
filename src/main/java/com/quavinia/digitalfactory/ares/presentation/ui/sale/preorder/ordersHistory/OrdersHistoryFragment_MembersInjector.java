/*
 * Assigns an OrdersHistoryFragment's view model from a provider that the constructor or create
 * keeps and that injectMembers reads once per call.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.ordersHistory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersHistoryFragment_MembersInjector implements MembersInjector<OrdersHistoryFragment> {
  private final Provider<OrdersHistoryViewModel> viewModelProvider;

  public OrdersHistoryFragment_MembersInjector(
      Provider<OrdersHistoryViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<OrdersHistoryFragment> create(
      Provider<OrdersHistoryViewModel> viewModelProvider) {
    return new OrdersHistoryFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(OrdersHistoryFragment instance) {
    // Calling injectMembers twice on one fragment reads the provider twice and overwrites the
    // field with the second value.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(OrdersHistoryFragment instance,
      OrdersHistoryViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
