/*
 * Creates PivArrivalsViewModel instances for Dagger by pulling one value from each of eight
 * providers and passing them to the view model constructor in a fixed order. The providers are
 * stored at construction and read only inside get, so each call resolves its dependencies then,
 * not when the factory is made. The static create overloads accept either javax or Dagger
 * providers and end in the same constructor. newInstance is the only place the view model
 * constructor is invoked, which keeps the argument order in one spot.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.arrivals;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.AndroidResources;
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.mapstrategy.MapToPivUi;
import com.quavinia.digitalfactory.domain.piv.departureArrival.GetPivServicesUseCase;
import com.quavinia.digitalfactory.domain.piv.favouritedestination.remove.RemoveFavouriteDestinationUseCase;
import com.quavinia.digitalfactory.domain.piv.favouritedestination.save.SaveFavouriteDestinationUseCase;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Implements Dagger's Factory so the object graph can request the view model through get without
 * knowing its dependencies.
 */
public final class PivArrivalsViewModel_Factory implements Factory<PivArrivalsViewModel> {
  private final Provider<GetPivServicesUseCase> getPivServicesUseCaseProvider;

  private final Provider<MapToPivUi> mapToPivUiProvider;

  private final Provider<AndroidResources> androidResourcesProvider;

  /**
   * SharedPreferences arrives through a provider like the use cases; this factory never reads or
   * writes it itself.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  private final Provider<SaveFavouriteDestinationUseCase> saveFavouriteDestinationUseCaseProvider;

  private final Provider<RemoveFavouriteDestinationUseCase> removeFavouriteDestinationUseCaseProvider;

  private final Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider;

  /**
   * Stores providers rather than values, so nothing is resolved here. Every argument must be
   * non-null, or the matching get call later throws a NullPointerException.
   */
  public PivArrivalsViewModel_Factory(
      Provider<GetPivServicesUseCase> getPivServicesUseCaseProvider,
      Provider<MapToPivUi> mapToPivUiProvider, Provider<AndroidResources> androidResourcesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<SaveFavouriteDestinationUseCase> saveFavouriteDestinationUseCaseProvider,
      Provider<RemoveFavouriteDestinationUseCase> removeFavouriteDestinationUseCaseProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    this.getPivServicesUseCaseProvider = getPivServicesUseCaseProvider;
    this.mapToPivUiProvider = mapToPivUiProvider;
    this.androidResourcesProvider = androidResourcesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
    this.saveFavouriteDestinationUseCaseProvider = saveFavouriteDestinationUseCaseProvider;
    this.removeFavouriteDestinationUseCaseProvider = removeFavouriteDestinationUseCaseProvider;
    this.getCurrentStationUseCaseProvider = getCurrentStationUseCaseProvider;
  }

  @Override
  public PivArrivalsViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in constructor
    // order. If any provider throws, creation stops before the view model exists and the providers
    // after it are not called.
    return newInstance(getPivServicesUseCaseProvider.get(), mapToPivUiProvider.get(), androidResourcesProvider.get(), sharedPreferencesProvider.get(), analyticsStatSenderProvider.get(), saveFavouriteDestinationUseCaseProvider.get(), removeFavouriteDestinationUseCaseProvider.get(), getCurrentStationUseCaseProvider.get());
  }

  public static PivArrivalsViewModel_Factory create(
      javax.inject.Provider<GetPivServicesUseCase> getPivServicesUseCaseProvider,
      javax.inject.Provider<MapToPivUi> mapToPivUiProvider,
      javax.inject.Provider<AndroidResources> androidResourcesProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      javax.inject.Provider<SaveFavouriteDestinationUseCase> saveFavouriteDestinationUseCaseProvider,
      javax.inject.Provider<RemoveFavouriteDestinationUseCase> removeFavouriteDestinationUseCaseProvider,
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    // Each javax provider is wrapped with asDaggerProvider so that this overload reaches the same
    // constructor as the other one.
    return new PivArrivalsViewModel_Factory(Providers.asDaggerProvider(getPivServicesUseCaseProvider), Providers.asDaggerProvider(mapToPivUiProvider), Providers.asDaggerProvider(androidResourcesProvider), Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(analyticsStatSenderProvider), Providers.asDaggerProvider(saveFavouriteDestinationUseCaseProvider), Providers.asDaggerProvider(removeFavouriteDestinationUseCaseProvider), Providers.asDaggerProvider(getCurrentStationUseCaseProvider));
  }

  public static PivArrivalsViewModel_Factory create(
      Provider<GetPivServicesUseCase> getPivServicesUseCaseProvider,
      Provider<MapToPivUi> mapToPivUiProvider, Provider<AndroidResources> androidResourcesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<SaveFavouriteDestinationUseCase> saveFavouriteDestinationUseCaseProvider,
      Provider<RemoveFavouriteDestinationUseCase> removeFavouriteDestinationUseCaseProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    // Dagger providers already have the stored type and are kept as given.
    return new PivArrivalsViewModel_Factory(getPivServicesUseCaseProvider, mapToPivUiProvider, androidResourcesProvider, sharedPreferencesProvider, analyticsStatSenderProvider, saveFavouriteDestinationUseCaseProvider, removeFavouriteDestinationUseCaseProvider, getCurrentStationUseCaseProvider);
  }

  /**
   * Takes ready values rather than providers, so a caller that already holds them can build the
   * view model directly. The parameter order must match the view model constructor.
   */
  public static PivArrivalsViewModel newInstance(GetPivServicesUseCase getPivServicesUseCase,
      MapToPivUi mapToPivUi, AndroidResources androidResources, SharedPreferences sharedPreferences,
      AnalyticsStatSender analyticsStatSender, SaveFavouriteDestinationUseCase saveFavouriteDestinationUseCase,
      RemoveFavouriteDestinationUseCase removeFavouriteDestinationUseCase,
      GetCurrentStationUseCase getCurrentStationUseCase) {
    return new PivArrivalsViewModel(getPivServicesUseCase, mapToPivUi, androidResources, sharedPreferences, analyticsStatSender, saveFavouriteDestinationUseCase, removeFavouriteDestinationUseCase, getCurrentStationUseCase);
  }
}
