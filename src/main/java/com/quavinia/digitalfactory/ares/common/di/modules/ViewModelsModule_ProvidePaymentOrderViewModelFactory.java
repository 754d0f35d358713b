/*
 * Builds PaymentViewModel objects by passing the PostOrderUseCase from its provider to
 * ViewModelsModule.providePaymentOrderViewModel. The module and provider are fixed at
 * construction, and every get() repeats the module call instead of reusing an earlier result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.payment.PostOrderUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment.PaymentViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidePaymentOrderViewModelFactory implements Factory<PaymentViewModel> {
  private final ViewModelsModule module;

  private final Provider<PostOrderUseCase> postOrderUseCaseProvider;

  public ViewModelsModule_ProvidePaymentOrderViewModelFactory(ViewModelsModule module,
      Provider<PostOrderUseCase> postOrderUseCaseProvider) {
    this.module = module;
    this.postOrderUseCaseProvider = postOrderUseCaseProvider;
  }

  @Override
  public PaymentViewModel get() {
    // The provider is asked for its value on each call, not at construction. A null from the
    // module method triggers a NullPointerException here.
    return Preconditions.checkNotNull(module.providePaymentOrderViewModel(postOrderUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaymentViewModel> create(ViewModelsModule module,
      Provider<PostOrderUseCase> postOrderUseCaseProvider) {
    return new ViewModelsModule_ProvidePaymentOrderViewModelFactory(module, postOrderUseCaseProvider);
  }
}
