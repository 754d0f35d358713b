/*
 * Creates PivDeparturesViewModel instances for Dagger from eight dependency providers: use cases
 * for services, favourite destinations and the current station, a MapToPivUi mapper,
 * SharedPreferences, AnalyticsStatSender and AndroidResources. The providers are stored once, and
 * each get() call resolves all of them and hands the values to newInstance, which calls the view
 * model's constructor. The javax.inject create overload adapts each provider with
 * Providers.asDaggerProvider, so both overloads end in the same constructor. Nothing is cached
 * here, so each get() returns a new view model.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.departures;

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

public final class PivDeparturesViewModel_Factory implements Factory<PivDeparturesViewModel> {
  /**
   * Each provider field is read only inside get(), and the fields follow the order of the view
   * model's constructor parameters.
   */
  private final Provider<GetPivServicesUseCase> getPivServicesUseCaseProvider;

  private final Provider<MapToPivUi> mapToPivUiProvider;

  /**
   * The SharedPreferences value comes from whatever binding the graph holds for that type; this
   * factory does not pick a file or name.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  private final Provider<AndroidResources> androidResourcesProvider;

  /**
   * The save and remove use cases are held as separate providers and reach the view model as two
   * distinct arguments.
   */
  private final Provider<SaveFavouriteDestinationUseCase> saveFavouriteDestinationUseCaseProvider;

  private final Provider<RemoveFavouriteDestinationUseCase> removeFavouriteDestinationUseCaseProvider;

  private final Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public PivDeparturesViewModel_Factory(
      Provider<GetPivServicesUseCase> getPivServicesUseCaseProvider,
      Provider<MapToPivUi> mapToPivUiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<AndroidResources> androidResourcesProvider,
      Provider<SaveFavouriteDestinationUseCase> saveFavouriteDestinationUseCaseProvider,
      Provider<RemoveFavouriteDestinationUseCase> removeFavouriteDestinationUseCaseProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    this.getPivServicesUseCaseProvider = getPivServicesUseCaseProvider;
    this.mapToPivUiProvider = mapToPivUiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
    this.androidResourcesProvider = androidResourcesProvider;
    this.saveFavouriteDestinationUseCaseProvider = saveFavouriteDestinationUseCaseProvider;
    this.removeFavouriteDestinationUseCaseProvider = removeFavouriteDestinationUseCaseProvider;
    this.getCurrentStationUseCaseProvider = getCurrentStationUseCaseProvider;
  }

  @Override
  public PivDeparturesViewModel get() {
    // Every call resolves all eight providers again, so whether a dependency is shared between
    // view models depends on how its own provider is scoped, not on this factory.
    return newInstance(getPivServicesUseCaseProvider.get(), mapToPivUiProvider.get(), sharedPreferencesProvider.get(), analyticsStatSenderProvider.get(), androidResourcesProvider.get(), saveFavouriteDestinationUseCaseProvider.get(), removeFavouriteDestinationUseCaseProvider.get(), getCurrentStationUseCaseProvider.get());
  }

  /**
   * Accepts javax.inject providers and wraps each one with Providers.asDaggerProvider so the
   * fields can keep the Dagger provider type.
   */
  public static PivDeparturesViewModel_Factory create(
      javax.inject.Provider<GetPivServicesUseCase> getPivServicesUseCaseProvider,
      javax.inject.Provider<MapToPivUi> mapToPivUiProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      javax.inject.Provider<AndroidResources> androidResourcesProvider,
      javax.inject.Provider<SaveFavouriteDestinationUseCase> saveFavouriteDestinationUseCaseProvider,
      javax.inject.Provider<RemoveFavouriteDestinationUseCase> removeFavouriteDestinationUseCaseProvider,
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    return new PivDeparturesViewModel_Factory(Providers.asDaggerProvider(getPivServicesUseCaseProvider), Providers.asDaggerProvider(mapToPivUiProvider), Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(analyticsStatSenderProvider), Providers.asDaggerProvider(androidResourcesProvider), Providers.asDaggerProvider(saveFavouriteDestinationUseCaseProvider), Providers.asDaggerProvider(removeFavouriteDestinationUseCaseProvider), Providers.asDaggerProvider(getCurrentStationUseCaseProvider));
  }

  /**
   * Takes Dagger providers that already have the stored type and passes them straight to the
   * constructor.
   */
  public static PivDeparturesViewModel_Factory create(
      Provider<GetPivServicesUseCase> getPivServicesUseCaseProvider,
      Provider<MapToPivUi> mapToPivUiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<AndroidResources> androidResourcesProvider,
      Provider<SaveFavouriteDestinationUseCase> saveFavouriteDestinationUseCaseProvider,
      Provider<RemoveFavouriteDestinationUseCase> removeFavouriteDestinationUseCaseProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    return new PivDeparturesViewModel_Factory(getPivServicesUseCaseProvider, mapToPivUiProvider, sharedPreferencesProvider, analyticsStatSenderProvider, androidResourcesProvider, saveFavouriteDestinationUseCaseProvider, removeFavouriteDestinationUseCaseProvider, getCurrentStationUseCaseProvider);
  }

  /**
   * The parameter named sender receives the AnalyticsStatSender; the argument order here is the
   * order the PivDeparturesViewModel constructor expects, and get() passes its values in the same
   * order.
   */
  public static PivDeparturesViewModel newInstance(GetPivServicesUseCase getPivServicesUseCase,
      MapToPivUi mapToPivUi, SharedPreferences sharedPreferences, AnalyticsStatSender sender,
      AndroidResources androidResources,
      SaveFavouriteDestinationUseCase saveFavouriteDestinationUseCase,
      RemoveFavouriteDestinationUseCase removeFavouriteDestinationUseCase,
      GetCurrentStationUseCase getCurrentStationUseCase) {
    return new PivDeparturesViewModel(getPivServicesUseCase, mapToPivUi, sharedPreferences, sender, androidResources, saveFavouriteDestinationUseCase, removeFavouriteDestinationUseCase, getCurrentStationUseCase);
  }
}
