/*
 * Produces ShortInfoViewModel instances by handing a short-term info use case and the app's
 * Resources wrapper to ViewModelsModule.provideShortInfoViewModel. Both dependencies arrive as
 * providers and are resolved again on every get call, the use case first. A null from the module
 * becomes a NullPointerException.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.shortTermInformations.GetShortTermInfoUseCase;
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.stationShortTermInfo.ShortInfoViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideShortInfoViewModelFactory implements Factory<ShortInfoViewModel> {
  private final ViewModelsModule module;

  private final Provider<GetShortTermInfoUseCase> getShortTermInfoUseCaseProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Holds the references unchanged; nothing is resolved or checked here.
   */
  public ViewModelsModule_ProvideShortInfoViewModelFactory(ViewModelsModule module,
      Provider<GetShortTermInfoUseCase> getShortTermInfoUseCaseProvider, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.getShortTermInfoUseCaseProvider = getShortTermInfoUseCaseProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ShortInfoViewModel get() {
    // If resolving the use case throws, Resources is never requested and the module is not called.
    return Preconditions.checkNotNull(module.provideShortInfoViewModel(getShortTermInfoUseCaseProvider.get(), resourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent of the constructor, typed as Factory.
   */
  public static Factory<ShortInfoViewModel> create(
      ViewModelsModule module, Provider<GetShortTermInfoUseCase> getShortTermInfoUseCaseProvider,
      Provider<Resources> resourcesProvider) {
    return new ViewModelsModule_ProvideShortInfoViewModelFactory(module, getShortTermInfoUseCaseProvider, resourcesProvider);
  }
}
