/*
 * Builds POISearchViewModel objects on demand by calling
 * ViewModelsModule.providePOISearchViewModel with values pulled from two use-case providers. The
 * constructor or create stores the module and the providers. Each get() then fetches the
 * arguments, calls the module method and rejects a null result. No instance is kept, so every
 * get() runs the module method again.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.poiSearch.GetFilteredPoiUseCase;
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsLocalUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.poiSearch.POISearchViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidePOISearchViewModelFactory implements Factory<POISearchViewModel> {
  private final ViewModelsModule module;

  private final Provider<GetFilteredPoiUseCase> getFilteredPoiUseCaseProvider;

  private final Provider<GetStationDetailsLocalUseCase> getStationDetailsLocalUseCaseProvider;

  public ViewModelsModule_ProvidePOISearchViewModelFactory(ViewModelsModule module,
      Provider<GetFilteredPoiUseCase> getFilteredPoiUseCaseProvider,
      Provider<GetStationDetailsLocalUseCase> getStationDetailsLocalUseCaseProvider) {
    this.module = module;
    this.getFilteredPoiUseCaseProvider = getFilteredPoiUseCaseProvider;
    this.getStationDetailsLocalUseCaseProvider = getStationDetailsLocalUseCaseProvider;
  }

  @Override
  public POISearchViewModel get() {
    // Both providers are queried left to right before the module method runs. A null result makes
    // checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePOISearchViewModel(getFilteredPoiUseCaseProvider.get(), getStationDetailsLocalUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static twin of the constructor that returns the instance typed as the Factory interface.
   */
  public static Factory<POISearchViewModel> create(ViewModelsModule module,
      Provider<GetFilteredPoiUseCase> getFilteredPoiUseCaseProvider,
      Provider<GetStationDetailsLocalUseCase> getStationDetailsLocalUseCaseProvider) {
    return new ViewModelsModule_ProvidePOISearchViewModelFactory(module, getFilteredPoiUseCaseProvider, getStationDetailsLocalUseCaseProvider);
  }
}
