/*
 * Fills a PaymentFragment's view-model field: the provider handed to create or the constructor is
 * stored, then read on each injectMembers call and passed to the static setter.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentFragment_MembersInjector implements MembersInjector<PaymentFragment> {
  private final Provider<PaymentViewModel> paymentViewModelProvider;

  public PaymentFragment_MembersInjector(Provider<PaymentViewModel> paymentViewModelProvider) {
    this.paymentViewModelProvider = paymentViewModelProvider;
  }

  public static MembersInjector<PaymentFragment> create(
      Provider<PaymentViewModel> paymentViewModelProvider) {
    return new PaymentFragment_MembersInjector(paymentViewModelProvider);
  }

  @Override
  public void injectMembers(PaymentFragment instance) {
    injectPaymentViewModel(instance, paymentViewModelProvider.get());
  }

  /**
   * Writes the field directly and replaces any earlier value; the field cannot be private for this
   * to compile.
   */
  public static void injectPaymentViewModel(PaymentFragment instance,
      PaymentViewModel paymentViewModel) {
    instance.paymentViewModel = paymentViewModel;
  }
}
