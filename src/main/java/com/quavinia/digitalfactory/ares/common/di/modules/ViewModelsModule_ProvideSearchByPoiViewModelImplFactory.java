/*
 * Builds SearchByPoiViewModelImpl objects on demand by forwarding to
 * ViewModelsModule.provideSearchByPoiViewModelImpl. It keeps the module and three providers: the
 * local station details use case, the filtered POI use case and Android SharedPreferences. Every
 * get call resolves all three providers again and requires the module to return a non-null view
 * model.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.ares.domain.poiSearch.GetFilteredPoiUseCase;
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsLocalUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.searchByPoi.SearchByPoiViewModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideSearchByPoiViewModelImplFactory implements Factory<SearchByPoiViewModelImpl> {
  private final ViewModelsModule module;

  private final Provider<GetStationDetailsLocalUseCase> getStationDetailsLocalUseCaseProvider;

  private final Provider<GetFilteredPoiUseCase> getFilteredPoiUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Only assigns fields; the providers are first consulted when get is called.
   */
  public ViewModelsModule_ProvideSearchByPoiViewModelImplFactory(ViewModelsModule module,
      Provider<GetStationDetailsLocalUseCase> getStationDetailsLocalUseCaseProvider,
      Provider<GetFilteredPoiUseCase> getFilteredPoiUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.getStationDetailsLocalUseCaseProvider = getStationDetailsLocalUseCaseProvider;
    this.getFilteredPoiUseCaseProvider = getFilteredPoiUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SearchByPoiViewModelImpl get() {
    // Arguments are read left to right: station details, filtered POI, then SharedPreferences. A
    // null from the module triggers NullPointerException with the message below instead of
    // reaching the caller.
    return Preconditions.checkNotNull(module.provideSearchByPoiViewModelImpl(getStationDetailsLocalUseCaseProvider.get(), getFilteredPoiUseCaseProvider.get(), sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but exposes the result through the Factory interface.
   */
  public static Factory<SearchByPoiViewModelImpl> create(
      ViewModelsModule module, Provider<GetStationDetailsLocalUseCase> getStationDetailsLocalUseCaseProvider,
      Provider<GetFilteredPoiUseCase> getFilteredPoiUseCaseProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ViewModelsModule_ProvideSearchByPoiViewModelImplFactory(module, getStationDetailsLocalUseCaseProvider, getFilteredPoiUseCaseProvider, sharedPreferencesProvider);
  }
}
