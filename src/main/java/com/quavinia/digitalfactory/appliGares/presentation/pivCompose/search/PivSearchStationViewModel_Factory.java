/*
 * Builds PivSearchStationViewModel instances for Dagger from two providers, one for
 * GetPivStopsUseCase and one for GetAllFavouriteDestinationUseCase. Each get() call reads both
 * providers at that moment and passes the values, stops use case first, to newInstance and from
 * there to the constructor. The two create overloads differ only in provider type: javax.inject
 * providers are wrapped into Dagger providers before they are stored.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search;

import com.quavinia.digitalfactory.domain.piv.favouritedestination.getAllFavouriteDestination.GetAllFavouriteDestinationUseCase;
import com.quavinia.digitalfactory.domain.piv.search.GetPivStopsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PivSearchStationViewModel_Factory implements Factory<PivSearchStationViewModel> {
  private final Provider<GetPivStopsUseCase> getPivStopsUseCaseProvider;

  private final Provider<GetAllFavouriteDestinationUseCase> getAllFavouriteDestinationUseCaseProvider;

  public PivSearchStationViewModel_Factory(
      Provider<GetPivStopsUseCase> getPivStopsUseCaseProvider,
      Provider<GetAllFavouriteDestinationUseCase> getAllFavouriteDestinationUseCaseProvider) {
    this.getPivStopsUseCaseProvider = getPivStopsUseCaseProvider;
    this.getAllFavouriteDestinationUseCaseProvider = getAllFavouriteDestinationUseCaseProvider;
  }

  @Override
  public PivSearchStationViewModel get() {
    // The argument order mirrors the constructor. Swapping the two use cases there means changing
    // this call and newInstance together.
    return newInstance(getPivStopsUseCaseProvider.get(), getAllFavouriteDestinationUseCaseProvider.get());
  }

  public static PivSearchStationViewModel_Factory create(
      javax.inject.Provider<GetPivStopsUseCase> getPivStopsUseCaseProvider,
      javax.inject.Provider<GetAllFavouriteDestinationUseCase> getAllFavouriteDestinationUseCaseProvider) {
    // Providers.asDaggerProvider adapts each javax.inject provider, so the constructor receives
    // only dagger.internal.Provider values.
    return new PivSearchStationViewModel_Factory(Providers.asDaggerProvider(getPivStopsUseCaseProvider), Providers.asDaggerProvider(getAllFavouriteDestinationUseCaseProvider));
  }

  public static PivSearchStationViewModel_Factory create(
      Provider<GetPivStopsUseCase> getPivStopsUseCaseProvider,
      Provider<GetAllFavouriteDestinationUseCase> getAllFavouriteDestinationUseCaseProvider) {
    return new PivSearchStationViewModel_Factory(getPivStopsUseCaseProvider, getAllFavouriteDestinationUseCaseProvider);
  }

  /**
   * Builds the view model directly from ready use case instances, bypassing the providers.
   */
  public static PivSearchStationViewModel newInstance(GetPivStopsUseCase getPivStopsUseCase,
      GetAllFavouriteDestinationUseCase getAllFavouriteDestinationUseCase) {
    return new PivSearchStationViewModel(getPivStopsUseCase, getAllFavouriteDestinationUseCase);
  }
}
