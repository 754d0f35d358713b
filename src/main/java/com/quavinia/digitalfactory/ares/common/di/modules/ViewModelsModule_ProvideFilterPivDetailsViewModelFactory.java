/*
 * Supplies a FilterDetailsViewModel by passing a GetPivServicesUseCase and a Resources instance to
 * ViewModelsModule.provideFilterPivDetailsViewModel. Both are fetched from their providers only at
 * get() time.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.piv.GetPivServicesUseCase;
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.filterDetails.FilterDetailsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideFilterPivDetailsViewModelFactory implements Factory<FilterDetailsViewModel> {
  private final ViewModelsModule module;

  private final Provider<GetPivServicesUseCase> getPivServicesUseCaseProvider;

  /**
   * This is the project's Resources type imported from presentation.common.tools.ressources, not
   * the Android framework class.
   */
  private final Provider<Resources> resourcesProvider;

  public ViewModelsModule_ProvideFilterPivDetailsViewModelFactory(ViewModelsModule module,
      Provider<GetPivServicesUseCase> getPivServicesUseCaseProvider,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.getPivServicesUseCaseProvider = getPivServicesUseCaseProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Fetches the use case first and then the resources, calls the module anew on each invocation,
   * and throws NullPointerException with the message below if the module returns null.
   */
  @Override
  public FilterDetailsViewModel get() {
    return Preconditions.checkNotNull(module.provideFilterPivDetailsViewModel(getPivServicesUseCaseProvider.get(), resourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FilterDetailsViewModel> create(ViewModelsModule module,
      Provider<GetPivServicesUseCase> getPivServicesUseCaseProvider,
      Provider<Resources> resourcesProvider) {
    return new ViewModelsModule_ProvideFilterPivDetailsViewModelFactory(module, getPivServicesUseCaseProvider, resourcesProvider);
  }
}
