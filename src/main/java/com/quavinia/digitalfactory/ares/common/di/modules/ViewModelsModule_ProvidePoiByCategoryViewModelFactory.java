/*
 * Builds PoiByCategoryViewModel objects by calling ViewModelsModule.providePoiByCategoryViewModel
 * with the GetStationDetailsLocalUseCase that its single provider returns at call time. Each get()
 * re-invokes the module method, and no result is held.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsLocalUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.poibycategory.PoiByCategoryViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidePoiByCategoryViewModelFactory implements Factory<PoiByCategoryViewModel> {
  private final ViewModelsModule module;

  private final Provider<GetStationDetailsLocalUseCase> getStationDetailsLocalUseCaseProvider;

  public ViewModelsModule_ProvidePoiByCategoryViewModelFactory(ViewModelsModule module,
      Provider<GetStationDetailsLocalUseCase> getStationDetailsLocalUseCaseProvider) {
    this.module = module;
    this.getStationDetailsLocalUseCaseProvider = getStationDetailsLocalUseCaseProvider;
  }

  @Override
  public PoiByCategoryViewModel get() {
    // If the provider throws, the module method never runs. If the module method returns null,
    // checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePoiByCategoryViewModel(getStationDetailsLocalUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as the constructor, but typed as Factory.
   */
  public static Factory<PoiByCategoryViewModel> create(ViewModelsModule module,
      Provider<GetStationDetailsLocalUseCase> getStationDetailsLocalUseCaseProvider) {
    return new ViewModelsModule_ProvidePoiByCategoryViewModelFactory(module, getStationDetailsLocalUseCaseProvider);
  }
}
