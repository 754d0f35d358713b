/*
 * Supplies a MomentPoiViewModel from ViewModelsModule.provideMomentPoiViewModel, passing a
 * GetMomentUseCase that its provider yields when get() runs.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.stationDetails.GetMomentUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.poi.MomentPoiViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideMomentPoiViewModelFactory implements Factory<MomentPoiViewModel> {
  private final ViewModelsModule module;

  /**
   * Single-moment use case from the stationDetails domain package, distinct from the
   * GetMomentsUseCase passed to MomentsViewModel.
   */
  private final Provider<GetMomentUseCase> getMomentUseCaseProvider;

  public ViewModelsModule_ProvideMomentPoiViewModelFactory(ViewModelsModule module,
      Provider<GetMomentUseCase> getMomentUseCaseProvider) {
    this.module = module;
    this.getMomentUseCaseProvider = getMomentUseCaseProvider;
  }

  /**
   * Each call asks the module for a new result and throws NullPointerException with the message
   * below if that result is null.
   */
  @Override
  public MomentPoiViewModel get() {
    return Preconditions.checkNotNull(module.provideMomentPoiViewModel(getMomentUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MomentPoiViewModel> create(ViewModelsModule module,
      Provider<GetMomentUseCase> getMomentUseCaseProvider) {
    return new ViewModelsModule_ProvideMomentPoiViewModelFactory(module, getMomentUseCaseProvider);
  }
}
