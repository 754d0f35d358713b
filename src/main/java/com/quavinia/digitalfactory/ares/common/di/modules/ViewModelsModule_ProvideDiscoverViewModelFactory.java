/*
 * Builds a DiscoverViewModel by handing a GetStationDetailsLocalUseCase, resolved from its
 * provider, to the module's provideDiscoverViewModel each time get() runs.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsLocalUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.DiscoverViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideDiscoverViewModelFactory implements Factory<DiscoverViewModel> {
  private final ViewModelsModule module;

  /**
   * This is the only dependency that feeds the view model. The provider is stored and queried
   * lazily.
   */
  private final Provider<GetStationDetailsLocalUseCase> getStationDetailsLocalUseCaseProvider;

  public ViewModelsModule_ProvideDiscoverViewModelFactory(ViewModelsModule module,
      Provider<GetStationDetailsLocalUseCase> getStationDetailsLocalUseCaseProvider) {
    this.module = module;
    this.getStationDetailsLocalUseCaseProvider = getStationDetailsLocalUseCaseProvider;
  }

  @Override
  public DiscoverViewModel get() {
    // No result is cached between calls. A null from the module makes checkNotNull throw
    // NullPointerException with this message instead of returning it.
    return Preconditions.checkNotNull(module.provideDiscoverViewModel(getStationDetailsLocalUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DiscoverViewModel> create(ViewModelsModule module,
      Provider<GetStationDetailsLocalUseCase> getStationDetailsLocalUseCaseProvider) {
    return new ViewModelsModule_ProvideDiscoverViewModelFactory(module, getStationDetailsLocalUseCaseProvider);
  }
}
