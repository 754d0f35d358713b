/*
 * Builds StationDetailsViewModel objects by resolving five use cases and passing them to
 * ViewModelsModule.provideStationDetailsViewModel. The use cases cover network and local station
 * details, saving station details, and looking up POIs and venues by id. The constructor and the
 * static create method both just capture the module and the providers. get repeats the full
 * resolution on every call and throws NullPointerException when the module returns null, so
 * callers never receive a null view model.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.poiDetails.GetPoiByIdUseCase;
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsLocalUseCase;
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsNetworkUseCase;
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetVenueByIdUseCase;
import com.quavinia.digitalfactory.ares.domain.stationDetails.SaveStationDetailsUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.detailsStation.StationDetailsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideStationDetailsViewModelFactory implements Factory<StationDetailsViewModel> {
  private final ViewModelsModule module;

  /**
   * Resolved first in get and passed as the module's first argument, ahead of the local details
   * use case held in the next field.
   */
  private final Provider<GetStationDetailsNetworkUseCase> getStationDetailsNetworkUseCaseProvider;

  private final Provider<GetStationDetailsLocalUseCase> getStationDetailsLocalUseCaseProvider;

  private final Provider<SaveStationDetailsUseCase> saveStationDetailsUseCaseProvider;

  private final Provider<GetPoiByIdUseCase> getPoiByIdUseCaseProvider;

  private final Provider<GetVenueByIdUseCase> getVenueByIdUseCaseProvider;

  /**
   * Assignment only; the five providers are not called here, so a provider that fails does so when
   * get runs rather than at construction.
   */
  public ViewModelsModule_ProvideStationDetailsViewModelFactory(ViewModelsModule module,
      Provider<GetStationDetailsNetworkUseCase> getStationDetailsNetworkUseCaseProvider,
      Provider<GetStationDetailsLocalUseCase> getStationDetailsLocalUseCaseProvider,
      Provider<SaveStationDetailsUseCase> saveStationDetailsUseCaseProvider, Provider<GetPoiByIdUseCase> getPoiByIdUseCaseProvider,
      Provider<GetVenueByIdUseCase> getVenueByIdUseCaseProvider) {
    this.module = module;
    this.getStationDetailsNetworkUseCaseProvider = getStationDetailsNetworkUseCaseProvider;
    this.getStationDetailsLocalUseCaseProvider = getStationDetailsLocalUseCaseProvider;
    this.saveStationDetailsUseCaseProvider = saveStationDetailsUseCaseProvider;
    this.getPoiByIdUseCaseProvider = getPoiByIdUseCaseProvider;
    this.getVenueByIdUseCaseProvider = getVenueByIdUseCaseProvider;
  }

  @Override
  public StationDetailsViewModel get() {
    // Providers are queried left to right: network, local, save, POI, venue. An exception from one
    // stops the rest and skips the module call.
    return Preconditions.checkNotNull(module.provideStationDetailsViewModel(getStationDetailsNetworkUseCaseProvider.get(), getStationDetailsLocalUseCaseProvider.get(), saveStationDetailsUseCaseProvider.get(), getPoiByIdUseCaseProvider.get(), getVenueByIdUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returning the Factory interface type.
   */
  public static Factory<StationDetailsViewModel> create(
      ViewModelsModule module, Provider<GetStationDetailsNetworkUseCase> getStationDetailsNetworkUseCaseProvider,
      Provider<GetStationDetailsLocalUseCase> getStationDetailsLocalUseCaseProvider,
      Provider<SaveStationDetailsUseCase> saveStationDetailsUseCaseProvider, Provider<GetPoiByIdUseCase> getPoiByIdUseCaseProvider,
      Provider<GetVenueByIdUseCase> getVenueByIdUseCaseProvider) {
    return new ViewModelsModule_ProvideStationDetailsViewModelFactory(module, getStationDetailsNetworkUseCaseProvider, getStationDetailsLocalUseCaseProvider, saveStationDetailsUseCaseProvider, getPoiByIdUseCaseProvider, getVenueByIdUseCaseProvider);
  }
}
