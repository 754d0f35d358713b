/*
 * Builds a DetailsMealViewModel by resolving a GetMealDetailsUseCase from its provider and passing
 * it to the module's provideDetailsMealViewModel on each get().
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.GetMealDetailsUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.DetailsMealViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideDetailsMealViewModelFactory implements Factory<DetailsMealViewModel> {
  private final ViewModelsModule module;

  /**
   * Kept as a provider so the use case is obtained at get() time, not when this factory is built.
   */
  private final Provider<GetMealDetailsUseCase> getMealDetailsUseCaseProvider;

  public ViewModelsModule_ProvideDetailsMealViewModelFactory(ViewModelsModule module,
      Provider<GetMealDetailsUseCase> getMealDetailsUseCaseProvider) {
    this.module = module;
    this.getMealDetailsUseCaseProvider = getMealDetailsUseCaseProvider;
  }

  @Override
  public DetailsMealViewModel get() {
    // Repeated calls re-resolve the use case and call the module again. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideDetailsMealViewModel(getMealDetailsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DetailsMealViewModel> create(ViewModelsModule module,
      Provider<GetMealDetailsUseCase> getMealDetailsUseCaseProvider) {
    return new ViewModelsModule_ProvideDetailsMealViewModelFactory(module, getMealDetailsUseCaseProvider);
  }
}
