/*
 * Builds PivArrivalsViewModel objects by handing a GetPivServicesUseCase and a Resources value,
 * both fetched at call time, to ViewModelsModule.providePivArrivalsViewModel. The constructor or
 * create only stores references, and all the work happens in get(). That method calls the module
 * method afresh each time and never stores the result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.piv.GetPivServicesUseCase;
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.arrivals.PivArrivalsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidePivArrivalsViewModelFactory implements Factory<PivArrivalsViewModel> {
  private final ViewModelsModule module;

  private final Provider<GetPivServicesUseCase> getPivServicesUseCaseProvider;

  private final Provider<Resources> resourcesProvider;

  public ViewModelsModule_ProvidePivArrivalsViewModelFactory(ViewModelsModule module,
      Provider<GetPivServicesUseCase> getPivServicesUseCaseProvider,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.getPivServicesUseCaseProvider = getPivServicesUseCaseProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PivArrivalsViewModel get() {
    // The use case is fetched before Resources because Java evaluates arguments left to right.
    // checkNotNull turns a null result into a NullPointerException.
    return Preconditions.checkNotNull(module.providePivArrivalsViewModel(getPivServicesUseCaseProvider.get(), resourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor. No argument is checked for null here.
   */
  public static Factory<PivArrivalsViewModel> create(ViewModelsModule module,
      Provider<GetPivServicesUseCase> getPivServicesUseCaseProvider,
      Provider<Resources> resourcesProvider) {
    return new ViewModelsModule_ProvidePivArrivalsViewModelFactory(module, getPivServicesUseCaseProvider, resourcesProvider);
  }
}
