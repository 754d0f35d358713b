/*
 * Supplies an OrderRecapViewModel for the preorder recap screen by calling
 * ViewModelsModule.provideOrderRecapViewModel with a GetOrderStatusUseCase and a
 * GetStationByDeliveyPointUseCase. Both come from providers read only when get() runs, and the
 * module's result must be non-null or get() throws.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.recap.GetOrderStatusUseCase;
import com.quavinia.digitalfactory.ares.domain.station.GetStationByDeliveyPointUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.recap.OrderRecapViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideOrderRecapViewModelFactory implements Factory<OrderRecapViewModel> {
  private final ViewModelsModule module;

  private final Provider<GetOrderStatusUseCase> getOrderStatusUseCaseProvider;

  /**
   * Station use case from the station domain package, used alongside the sale-domain order status
   * use case.
   */
  private final Provider<GetStationByDeliveyPointUseCase> getStationByDeliveyPointUseCaseProvider;

  public ViewModelsModule_ProvideOrderRecapViewModelFactory(ViewModelsModule module,
      Provider<GetOrderStatusUseCase> getOrderStatusUseCaseProvider,
      Provider<GetStationByDeliveyPointUseCase> getStationByDeliveyPointUseCaseProvider) {
    this.module = module;
    this.getOrderStatusUseCaseProvider = getOrderStatusUseCaseProvider;
    this.getStationByDeliveyPointUseCaseProvider = getStationByDeliveyPointUseCaseProvider;
  }

  /**
   * Reads the order-status provider before the station provider, calls the module each time, and
   * raises NullPointerException with the message below on a null result.
   */
  @Override
  public OrderRecapViewModel get() {
    return Preconditions.checkNotNull(module.provideOrderRecapViewModel(getOrderStatusUseCaseProvider.get(), getStationByDeliveyPointUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderRecapViewModel> create(ViewModelsModule module,
      Provider<GetOrderStatusUseCase> getOrderStatusUseCaseProvider,
      Provider<GetStationByDeliveyPointUseCase> getStationByDeliveyPointUseCaseProvider) {
    return new ViewModelsModule_ProvideOrderRecapViewModelFactory(module, getOrderStatusUseCaseProvider, getStationByDeliveyPointUseCaseProvider);
  }
}
