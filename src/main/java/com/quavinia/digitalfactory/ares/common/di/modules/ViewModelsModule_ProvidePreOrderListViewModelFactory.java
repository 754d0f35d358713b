/*
 * Builds PreOrderListViewModel objects by passing the GetAllMealsUseCase, GetAllDaysUseCase and
 * GetDeliveryPointsUseCase from three providers to ViewModelsModule.providePreOrderListViewModel.
 * The constructor or create captures the module and providers once. Each get() then pulls the
 * three use cases, calls the module method and checks the result for null. It repeats the whole
 * call every time rather than reusing a previous ViewModel.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.GetAllMealsUseCase;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.days.GetAllDaysUseCase;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.deliveryPoints.GetDeliveryPointsUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.PreOrderListViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidePreOrderListViewModelFactory implements Factory<PreOrderListViewModel> {
  private final ViewModelsModule module;

  private final Provider<GetAllMealsUseCase> getAllMealsUseCaseProvider;

  private final Provider<GetAllDaysUseCase> getAllDaysUseCaseProvider;

  private final Provider<GetDeliveryPointsUseCase> getDeliveryPointsUseCaseProvider;

  /**
   * References are stored unchecked, so a null one is noticed only when get() dereferences it.
   */
  public ViewModelsModule_ProvidePreOrderListViewModelFactory(ViewModelsModule module,
      Provider<GetAllMealsUseCase> getAllMealsUseCaseProvider,
      Provider<GetAllDaysUseCase> getAllDaysUseCaseProvider,
      Provider<GetDeliveryPointsUseCase> getDeliveryPointsUseCaseProvider) {
    this.module = module;
    this.getAllMealsUseCaseProvider = getAllMealsUseCaseProvider;
    this.getAllDaysUseCaseProvider = getAllDaysUseCaseProvider;
    this.getDeliveryPointsUseCaseProvider = getDeliveryPointsUseCaseProvider;
  }

  @Override
  public PreOrderListViewModel get() {
    // Meals, days and delivery points are fetched in that order because arguments are evaluated
    // left to right. A null ViewModel makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(module.providePreOrderListViewModel(getAllMealsUseCaseProvider.get(), getAllDaysUseCaseProvider.get(), getDeliveryPointsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Mirrors the constructor's four arguments and returns the instance as the Factory interface.
   */
  public static Factory<PreOrderListViewModel> create(ViewModelsModule module,
      Provider<GetAllMealsUseCase> getAllMealsUseCaseProvider,
      Provider<GetAllDaysUseCase> getAllDaysUseCaseProvider,
      Provider<GetDeliveryPointsUseCase> getDeliveryPointsUseCaseProvider) {
    return new ViewModelsModule_ProvidePreOrderListViewModelFactory(module, getAllMealsUseCaseProvider, getAllDaysUseCaseProvider, getDeliveryPointsUseCaseProvider);
  }
}
